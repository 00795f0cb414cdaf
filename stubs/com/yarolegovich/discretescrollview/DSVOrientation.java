// Stand-in for com.yarolegovich:discrete-scrollview (not served by Maven Central): the orientations of the picker.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
