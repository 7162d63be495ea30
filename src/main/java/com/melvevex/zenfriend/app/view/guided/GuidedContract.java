/*
 * Declares both sides of the guided-categories screen. The presenter receives user actions such as
 * category taps, login and share. The view answers by showing the list, dialogs or errors, or by
 * opening other screens.
 */
package com.melvevex.zenfriend.app.view.guided;

import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.util.List;

public interface GuidedContract {
    interface View {
        /**
         * isSupporter travels with the list so the view can decide which rows show a lock.
         */
        void showGuidesList(List<Category> categoriesList, boolean isSupporter);

        void showEmailShare(ShareAction.EmailSettings emailSettings);

        /**
         * key names the slot under which the category is handed to the next screen.
         */
        void openCategoryActivity(String key, Category category);

        void openLoginActivity();

        void showNotAuthorizedDialog();

        void showError(String errorMessage);

        void showUpgrade();

        void showRegister();
    }

    interface Presenter extends BasePresenter<View> {
        @Override
        void start();

        void onCategoryPressed(int itemPosition, Category category);

        void onLoginPressed();

        void startEmailShare();

        /**
         * Read once by the fragment when its view is created.
         */
        boolean isFullAccess();
    }
}
