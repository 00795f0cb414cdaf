// Stand-in for com.yarolegovich:discrete-scrollview (not served by Maven Central): draws an item by its distance from
// the centre, -1 (one item before) to 1 (one item after).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
