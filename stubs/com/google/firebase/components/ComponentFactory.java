package com.google.firebase.components;

import androidx.appcompat.widget.TooltipPopup;

/** Stand-in for Firebase's ComponentFactory; its container argument has the merged type TooltipPopup. */
public interface ComponentFactory {
    Object create(TooltipPopup container);
}
