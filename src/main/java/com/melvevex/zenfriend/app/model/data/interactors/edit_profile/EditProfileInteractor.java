/*
 * Contract for profile edits: updating user fields from an UpdateRequest and uploading a photo,
 * each resolving to the resulting User.
 */
package com.melvevex.zenfriend.app.model.data.interactors.edit_profile;

import com.melvevex.zenfriend.app.model.pojo.PhotoRequest;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;

import rx.Single;

public interface EditProfileInteractor {

    Single<User> updateUser(UpdateRequest updateRequest);

    Single<User> uploadPhoto(PhotoRequest photoRequest);
}
