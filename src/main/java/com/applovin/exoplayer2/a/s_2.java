/*
 * Stores a mode and two objects, and on invoke forwards them with the event to one of two static
 * a_2 methods.
 */
package com.applovin.exoplayer2.a;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, photo.editor.accident.CollageMaker.CollageLayoutAdapter.PuzzleListener {
    public final int c;
    public final Object d;
    public final Object e;

    public s_2(int mode, Object obj, Object obj2) {
        this.c = mode;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object event) {
        // Mode 0 calls a_2.E; any other value, such as 1 or -1, calls a_2.c, and both casts e to
        // String.
        switch (this.c) {
            case 0:
                a_2.E((b_2.a_2) this.d, (String) this.e, (b_2) event);
                return;
            default:
                a_2.c((b_2.a_2) this.d, (String) this.e, (b_2) event);
        }
    }
}
