/*
 * Carries two separate lists of HomeSearchEntity results, list1 and list2, each null until its
 * setter runs.
 */
package dorvelia.live.bean;

import java.util.List;

public class HomeSearchBean {
    /**
     * These fields are package-private, so other classes in dorvelia.live.bean can read them
     * directly.
     */
    List<HomeSearchEntity> list1;
    List<HomeSearchEntity> list2;

    public List<HomeSearchEntity> getList1() {
        return list1;
    }

    public void setList1(List<HomeSearchEntity> list1) {
        this.list1 = list1;
    }

    public List<HomeSearchEntity> getList2() {
        return list2;
    }

    public void setList2(List<HomeSearchEntity> list2) {
        this.list2 = list2;
    }
}
