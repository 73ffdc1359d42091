package androidx.appcompat.widget;

/** Stand-in for the type the shrinker merged Firebase's ComponentContainer into; only its type is used. */
public class TooltipPopup {
}
