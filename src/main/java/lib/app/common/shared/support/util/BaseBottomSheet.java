package lib.app.common.shared.support.util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The base of the app's bottom sheets: a Material bottom sheet dialog fragment. */
public class BaseBottomSheet extends BottomSheetDialogFragment {
}
