/*
 * Groups static methods that each take a b_2 first and, in every method except I, a b_2.a_2
 * second, followed by differing extra values. Every body is empty, so each call returns at once
 * with no effect and no result. No method reads its arguments, so null values pass without error.
 * Several are marked @Deprecated, which adds compiler warnings at call sites and changes nothing
 * at run time.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public final class w0_2 {
    public static void A(b_2 listener, b_2.a_2 event, v_2 info, @Nullable h_2 extra) {
    }

    /**
     * One of four methods, B, R, b0 and g0, that take an Exception; none of them throws, logs or
     * stores it.
     */
    public static void B(b_2 listener, b_2.a_2 event, Exception exception) {
    }

    public static void C(b_2 listener, b_2.a_2 event, Object object, long time) {
    }

    public static void D(b_2 listener, b_2.a_2 event, String text) {
    }

    @Deprecated
    public static void E(b_2 listener, b_2.a_2 event, String text, long time) {
    }

    public static void F(b_2 listener, b_2.a_2 event, String text, long first, long second) {
    }

    public static void G(b_2 listener, b_2.a_2 event, boolean flag) {
    }

    @Deprecated
    public static void H(b_2 listener, b_2.a_2 event, boolean flag, int value) {
    }

    /**
     * The only method whose second argument is an an rather than a b_2.a_2, followed by a b_2.b_3;
     * it too returns without reading them.
     */
    public static void I(b_2 listener, an source, b_2.b_3 events) {
    }

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 event) {
    }

    public static void K(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void L(b_2 listener, b_2.a_2 event, int value, long first, long second) {
    }

    @Deprecated
    public static void M(b_2 listener, b_2.a_2 event, int value, e_2 data) {
    }

    public static void N(b_2 listener, b_2.a_2 event, e_2 data) {
    }

    public static void O(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {
    }

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 event, v_2 info) {
    }

    /**
     * Has the same parameter list as A, and both are empty, so they have the same effect.
     */
    public static void Q(b_2 listener, b_2.a_2 event, v_2 info, @Nullable h_2 extra) {
    }

    public static void R(b_2 listener, b_2.a_2 event, Exception exception) {
    }

    public static void S(b_2 listener, b_2.a_2 event, String text) {
    }

    @Deprecated
    public static void T(b_2 listener, b_2.a_2 event, String text, long time) {
    }

    public static void U(b_2 listener, b_2.a_2 event, String text, long first, long second) {
    }

    public static void V(b_2 listener, b_2.a_2 event, boolean flag) {
    }

    public static void W(b_2 listener, b_2.a_2 event, boolean flag, int value) {
    }

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 event) {
    }

    public static void Y(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void Z(b_2 listener, b_2.a_2 event, e_2 data) {
    }

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 event) {
    }

    public static void a0(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {
    }

    public static void b(b_2 listener, b_2.a_2 event, float value) {
    }

    public static void b0(b_2 listener, b_2.a_2 event, Exception exception) {
    }

    public static void c(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void c0(b_2 listener, b_2.a_2 event, boolean flag) {
    }

    public static void d(b_2 listener, b_2.a_2 event, int first, int second) {
    }

    public static void d0(b_2 listener, b_2.a_2 event) {
    }

    @Deprecated
    public static void e(b_2 listener, b_2.a_2 event, int first, int second, int third, float value) {
    }

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void f(b_2 listener, b_2.a_2 event, int value, long time) {
    }

    public static void f0(b_2 listener, b_2.a_2 event, e_2 data) {
    }

    public static void g(b_2 listener, b_2.a_2 event, int value, long first, long second) {
    }

    public static void g0(b_2 listener, b_2.a_2 event, Exception exception) {
    }

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 event, int value, e_2 data) {
    }

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 event, boolean flag) {
    }

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 event, int value, v_2 info) {
    }

    public static void i0(b_2 listener, b_2.a_2 event) {
    }

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 event, int value, String text, long time) {
    }

    public static void j0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void k(b_2 listener, b_2.a_2 event, long time) {
    }

    public static void k0(b_2 listener, b_2.a_2 event, boolean flag) {
    }

    public static void l(b_2 listener, b_2.a_2 event, long time, int value) {
    }

    public static void l0(b_2 listener, b_2.a_2 event) {
    }

    public static void m(b_2 listener, b_2.a_2 event, @Nullable ab item, int value) {
    }

    public static void m0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void n(b_2 listener, b_2.a_2 event, ac data) {
    }

    public static void n0(b_2 listener, b_2.a_2 event) {
    }

    public static void o(b_2 listener, b_2.a_2 event, ak value) {
    }

    public static void o0(b_2 listener, b_2.a_2 event) {
    }

    public static void p(b_2 listener, b_2.a_2 event, am value) {
    }

    public static void q(b_2 listener, b_2.a_2 event, an.a_2 value) {
    }

    /**
     * Receives two an.e_2 values and an int, none of which is compared or stored.
     */
    public static void r(b_2 listener, b_2.a_2 event, an.e_2 oldValue, an.e_2 newValue, int value) {
    }

    public static void s(b_2 listener, b_2.a_2 event, e_2 data) {
    }

    public static void t(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.g.a_2 data) {
    }

    public static void u(b_2 listener, b_2.a_2 event, ad value, com.applovin.exoplayer2.j.h_2 extra) {
    }

    public static void v(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {
    }

    /**
     * The longest parameter list here; the IOException is neither rethrown nor logged, and the
     * boolean selects nothing, so the call is dropped like every other one.
     */
    public static void w(b_2 listener, b_2.a_2 event, j_2 info, m_2 data, IOException exception, boolean flag) {
    }

    public static void x(b_2 listener, b_2.a_2 event, m_2 data) {
    }

    public static void y(b_2 listener, b_2.a_2 event, o_2 value) {
    }

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 event, v_2 info) {
    }
}
