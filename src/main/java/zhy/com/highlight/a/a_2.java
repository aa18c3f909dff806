/*
 * Declares an interface returning a View, a zhy.com.highlight.e.a_2 value and three
 * zhy.com.highlight.b_2 values. It also nests five single-method interfaces; one of them receives
 * that e.a_2 type and two Views.
 */
package zhy.com.highlight.a;

import android.view.View;

public interface a_2 {

    View a();

    zhy.com.highlight.e.a_2 d();

    zhy.com.highlight.b_2 g();

    zhy.com.highlight.b_2 h();

    zhy.com.highlight.b_2 i();

    interface b_2 {
        void a();
    }

    interface c_2 {
        void a(zhy.com.highlight.e.a_2 highlight, View tipsView, View headView);
    }

    interface d_2 {
        void a();
    }

    interface e_2 {
        void a(zhy.com.highlight.e.a_2 highlight);
    }

    interface a_3 {
        void a();
    }

}
