/*
 * Binds the thirteen views an UpgradeActivity uses into the activity's fields by resource id: the
 * three price tiles with their price labels, mTermTv, upgradeNowTextView, the button row, the
 * register button and the three toolbar views. unbind nulls each of them.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

// Generated code from Butter Knife. Do not modify!
public class UpgradeActivity$$ViewBinder<T extends UpgradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field name if the id
   * is missing. castView then converts it to the field's type, so a layout that uses a different
   * widget class for an id also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Tiles and their price labels are bound in pairs; UpgradeActivity toggles the selected state
    // on both members of a pair together.
    view = finder.findRequiredView(source, R.id.monthly_view_group, "field 'monthlyViewGroup'");
    target.monthlyViewGroup = finder.castView(view, R.id.monthly_view_group, "field 'monthlyViewGroup'");
    view = finder.findRequiredView(source, R.id.monthly_text_view, "field 'monthlyTextView'");
    target.monthlyTextView = finder.castView(view, R.id.monthly_text_view, "field 'monthlyTextView'");
    view = finder.findRequiredView(source, R.id.yearly_view_group, "field 'yearlyViewGroup'");
    target.yearlyViewGroup = finder.castView(view, R.id.yearly_view_group, "field 'yearlyViewGroup'");
    view = finder.findRequiredView(source, R.id.yearly_text_view, "field 'yearlyTextView'");
    target.yearlyTextView = finder.castView(view, R.id.yearly_text_view, "field 'yearlyTextView'");
    view = finder.findRequiredView(source, R.id.forever_view_group, "field 'foreverViewGroup'");
    target.foreverViewGroup = finder.castView(view, R.id.forever_view_group, "field 'foreverViewGroup'");
    view = finder.findRequiredView(source, R.id.forever_text_view, "field 'foreverTextView'");
    target.foreverTextView = finder.castView(view, R.id.forever_text_view, "field 'foreverTextView'");
    // mTermTv and upgradeNowTextView are FontTextView fields and upgradeRegisterButton a
    // FontButton, so castView must yield those types.
    view = finder.findRequiredView(source, R.id.tv_term, "field 'mTermTv'");
    target.mTermTv = finder.castView(view, R.id.tv_term, "field 'mTermTv'");
    view = finder.findRequiredView(source, R.id.upgradeNowTextView, "field 'upgradeNowTextView'");
    target.upgradeNowTextView = finder.castView(view, R.id.upgradeNowTextView, "field 'upgradeNowTextView'");
    view = finder.findRequiredView(source, R.id.upgradeButtonsLinearLayout, "field 'upgradeButtonsLinearLayout'");
    target.upgradeButtonsLinearLayout = finder.castView(view, R.id.upgradeButtonsLinearLayout, "field 'upgradeButtonsLinearLayout'");
    view = finder.findRequiredView(source, R.id.upgradeRegisterButton, "field 'upgradeRegisterButton'");
    target.upgradeRegisterButton = finder.castView(view, R.id.upgradeRegisterButton, "field 'upgradeRegisterButton'");
    // These are the same three toolbar ids the other settings screens bind, so the activity's
    // showToolbar can fill them the same way.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * Sets every bound field to null; activity methods that touch these fields, such as
   * selectedPriceButtonState, must not run after this.
   */
  @Override public void unbind(T target) {
    target.monthlyViewGroup = null;
    target.monthlyTextView = null;
    target.yearlyViewGroup = null;
    target.yearlyTextView = null;
    target.foreverViewGroup = null;
    target.foreverTextView = null;
    target.mTermTv = null;
    target.upgradeNowTextView = null;
    target.upgradeButtonsLinearLayout = null;
    target.upgradeRegisterButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
