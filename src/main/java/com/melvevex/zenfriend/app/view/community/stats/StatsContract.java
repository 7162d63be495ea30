/*
 * Pairs a stats presenter, whose start begins loading, with a view that receives either loaded
 * Stats or an error message.
 */
package com.melvevex.zenfriend.app.view.community.stats;

import com.melvevex.zenfriend.app.model.pojo.community.stats.Stats;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface StatsContract {

    interface Presenter extends BasePresenter<View>{

        void start();
    }

    interface View{

        void showErrorMessage(String message);

        void refreshViews(Stats stats);
    }
}
