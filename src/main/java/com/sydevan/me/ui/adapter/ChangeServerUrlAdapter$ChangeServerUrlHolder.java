/*
 * Holds six row views (a radio button, two texts, an image and two layouts) under the same ids as
 * the country row, for the matching binding class to fill.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pizzahutapp.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rb_country)
        public AppCompatRadioButton rbCountry;

        @BindView(R.id.tv_country)
        public AppCompatTextView tvCountry;


        @BindView(R.id.iv_image)
        public AppCompatImageView ivFlag;

        @BindView(R.id.tv_sub_msg)
        public AppCompatTextView tv_sub_msg;


        @BindView(R.id.ll_country)
        public LinearLayout llCountry;

        @BindView(R.id.rl_main)
        public ConstraintLayout clMain;



        protected ChangeServerUrlAdapter$ChangeServerUrlHolder() {
            super(null);
        }



        @Override
        public void onClick(View view) {
        }
    }
