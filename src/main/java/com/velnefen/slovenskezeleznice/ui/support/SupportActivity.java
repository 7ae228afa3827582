/*
 * Shows a fixed, non-scrolling menu whose entries come from the view model, and opens the screen
 * that matches the chosen entry's section. initViews builds the list and passes this activity to
 * the adapter as its listener, so clicks come back to onMenuItemClick.
 */
package com.velnefen.slovenskezeleznice.ui.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.ui.aboutapp.AboutAppActivity;
import com.velnefen.slovenskezeleznice.ui.aboutus.AboutUsActivity;
import com.velnefen.slovenskezeleznice.ui.answersquestions.AnswersQuestionsActivity;
import com.velnefen.slovenskezeleznice.ui.custom.CustomLinearLayoutManager;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.BaseViewModelActivity;
import unnamed.MenuAdapter;
import unnamed.MenuEntry;
import unnamed.SupportViewModelFactory;
import unnamed.SupportViewModel;

public class SupportActivity extends BaseViewModelActivity<SupportViewModel> implements MenuAdapter.Listener {
    public SupportViewModelFactory viewModelFactory;

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SupportActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onMenuItemClick(MenuEntry menuItem) {
        // Only ABOUT, FAQ and ABOUT_APP open a screen. Any other section is ignored.
        switch (menuItem.getSection()) {
            case ABOUT:
                AboutUsActivity.start(this);
                break;
            case FAQ:
                AnswersQuestionsActivity.start(this);
                break;
            case ABOUT_APP:
                AboutAppActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // setupToolbar runs after the base class has set up its views and before the list gets its
        // adapter.
        setupToolbar();

        // The items are read from the view model once, when the adapter is created.
        final MenuAdapter adapter = new MenuAdapter(viewModel.getMenuItems(), this);
        // The menu list is not scrollable
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        final RecyclerView recyclerView = findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_support;
    }

    @Override
    public void onClose() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
