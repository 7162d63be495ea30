/*
 * Declares an empty public class with no members or behavior.
 */
package com.melvevex.zenfriend.app.view.community;

public class CommunityPresenter {
}
