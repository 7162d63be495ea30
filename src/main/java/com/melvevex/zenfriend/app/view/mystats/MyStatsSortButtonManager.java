/*
 * Keeps exactly one sort button disabled as the current choice. Picking another button swaps the
 * two views' screen positions and enabled states, so the newly selected button takes the place the
 * disabled one had. Picking the current button does nothing.
 */
package com.melvevex.zenfriend.app.view.mystats;

import android.view.View;

public class MyStatsSortButtonManager {
    private View disabledView;

    public MyStatsSortButtonManager(View disabledView) {
        this.disabledView = disabledView;
        this.disabledView.setEnabled(false);
    }

    public void disableNextView(View nextDisabledView) {
        if (disabledView.equals(nextDisabledView)) return;
        float nextViewX = disabledView.getX();
        float nextViewY = disabledView.getY();
        float prevViewX = nextDisabledView.getX();
        float prevViewY = nextDisabledView.getY();
        nextDisabledView.setY(nextViewY);
        nextDisabledView.setX(nextViewX);
        nextDisabledView.setEnabled(false);
        disabledView.setX(prevViewX);
        disabledView.setY(prevViewY);
        disabledView.setEnabled(true);
        disabledView = nextDisabledView;
    }
}
