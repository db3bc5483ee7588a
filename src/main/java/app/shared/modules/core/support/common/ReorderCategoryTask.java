package app.shared.modules.core.support.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.concurrent.Callable;

import app.shared.AppRepository;

/** Hands on a deep link's deal (a sub-category), off the main thread, for its builder to open; the live data gets it. */
public class ReorderCategoryTask implements Callable<CategoryModel> {
    public final AppRepository repository;
    public final CategoryModel category;
    public final MutableLiveData<Object> result;

    public ReorderCategoryTask(AppRepository repository, CategoryModel category, MutableLiveData<Object> result) {
        this.repository = repository;
        this.category = category;
        this.result = result;
    }

    @Override
    public CategoryModel call() {
        result.postValue(category);
        return category;
    }
}
