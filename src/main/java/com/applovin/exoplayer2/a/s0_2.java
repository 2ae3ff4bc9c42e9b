/*
 * Pairs an object with an int and serves two callbacks. invoke passes both values, along with its
 * argument, to the static a_2.w. perform treats the values as a SideSheetBehavior and a target
 * state: it rejects states 1 and 2 with IllegalArgumentException, and then either runs a d_2 task
 * for the state now, posts that task to the sheet's view, or, when no view is held, calls the
 * behavior's b directly.
 */
package com.applovin.exoplayer2.a;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import l3.d_2;

public final class s0_2 implements com.applovin.exoplayer2.l.p_2.a_2, AccessibilityViewCommand {
    public final Object d;
    public final int c;

    public s0_2(Object obj, int i) {
        this.d = obj;
        this.c = i;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.w((b_2.a_2) this.d, this.c, (b_2) obj);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.d;
        int state = this.c;
        // State 1 yields a message naming DRAGGING and state 2 one naming SETTLING; every other
        // int passes through unchecked.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(androidx.concurrent.futures.a_2.d(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewRef = behavior.o;
        // o is a Reference, so it may be null or already cleared, and both cases take the else
        // branch.
        if (viewRef != null && viewRef.get() != null) {
            View child = (View) behavior.o.get();
            d_2 settleTask = new d_2(behavior, state);
            ViewParent parent = child.getParent();
            // Wait for a pending layout pass before applying the state
            if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
                child.post(settleTask);
            } else {
                settleTask.run();
            }
        } else {
            behavior.b(state);
        }
        // Every path that does not throw returns true, telling the accessibility framework the
        // command was handled.
        return true;
    }
}
