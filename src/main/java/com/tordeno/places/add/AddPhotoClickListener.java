/*
 * Starts the photo picker when the add-photo area is tapped and shows progress until a result or
 * an error arrives. Request code 291 is one of the codes that onActivityResult forwards to the
 * picker.
 */
package com.tordeno.places.add;

import android.view.View;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class AddPhotoClickListener implements View.OnClickListener {
  
  final AddPlaceStep1Fragment fragment;
  
  AddPhotoClickListener(AddPlaceStep1Fragment fragment) {
    
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    
    try {
    
      fragment.setProgressVisible(true);
      fragment.requestCode = 291;
      fragment.photoPicker = new com.kbeanie.imagechooser.api.ImageChooserManager(fragment, com.kbeanie.imagechooser.api.ChooserType.REQUEST_PICK_PICTURE, "myfolder");
      fragment.photoPicker.setImageChooserListener(fragment);
      fragment.photoPath = fragment.photoPicker.choose();
    
    } catch (Exception e) {
    
      // If starting the picker fails, no callback will follow, so progress is hidden here.
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
      fragment.setProgressVisible(false);
    }
  }
}
