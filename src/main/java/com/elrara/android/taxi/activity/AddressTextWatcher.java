/*
 * Sends address typing to the activity's place search, comparing the text with the place already
 * chosen for the end being edited (start or destination).
 */
package com.elrara.android.taxi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddressTextWatcher implements TextWatcher {
  final TaxiFillOrderActivity activity;

  AddressTextWatcher(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void afterTextChanged(Editable editable) {
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  // Search only when the text differs from the currently selected place
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // When isEditingFrom is false the text is checked against toPoi, otherwise against fromPoi. A
    // null place always starts a search, and text equal to the chosen place's string starts none.
    if((!activity.isEditingFrom) ? activity.toPoi == null || !text.toString().equals(activity.toPoi.toString()) : activity.fromPoi == null || !text.toString().equals(activity.fromPoi.toString())) activity.searchPoi(text.toString());
  }
}
