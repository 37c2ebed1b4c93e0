/*
 * Hot tab payload: banner image addresses in pic and the user entries in list. Both are plain
 * references and stay null until set.
 */
package dorvelia.live.bean;

import java.util.List;

/**
 * 热门：pic 轮播图地址，list 用户列表
 */
public class HomeHotBean {
    private List<String> pic;
    private List<HomeFans_HotEntity> list;

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<HomeFans_HotEntity> getList() {
        return list;
    }

    public void setList(List<HomeFans_HotEntity> list) {
        this.list = list;
    }
}
