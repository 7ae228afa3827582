/*
 * Shows four rating seek bars and labels the action button for sending the rating. initViews looks
 * up the bars and sets each one to the same range and starting value. Back goes through
 * onBackPressed, and close finishes the activity.
 */
package com.velnefen.slovenskezeleznice.ui.survey;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.BaseViewModelActivity;
import unnamed.PaymentViewModel;
import unnamed.PaymentViewModelFactory;

public class SurveyActivity extends BaseViewModelActivity<PaymentViewModel> {

    public PaymentViewModelFactory viewModelFactory;
    public SeekBar ratingBar;
    public SeekBar ratingBarSecond;
    public SeekBar ratingBarThird;
    public SeekBar ratingBarFourth;

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Gives a range of 0 to 5, six positions with the minimum at its default 0, and puts the thumb
     * at the top value.
     */
    public final void initRatingBar(final SeekBar seekBar) {
        seekBar.setMax(5);
        seekBar.setProgress(5);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ratingBar = findViewById(R.id.sb_rating_survey);
        ratingBarSecond = findViewById(R.id.sb_rating_survey_sec);
        ratingBarThird = findViewById(R.id.sb_rating_survey_third);
        ratingBarFourth = findViewById(R.id.sb_rating_survey_forth);
        initRatingBar(ratingBar);
        initRatingBar(ratingBarSecond);
        initRatingBar(ratingBarThird);
        initRatingBar(ratingBarFourth);
        // Sets only the text of the base class's action button.
        setActionButtonText(R.string.text_send_rating);
    }

    @Override
    public int getTitleResId() { return R.string.menu_item_title_survey; }

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
