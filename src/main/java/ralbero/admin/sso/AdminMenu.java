/*
 * One entry of a menu tree: display name, link url and target, plus child entries of the same
 * type, so a whole menu nests through childs.
 */
package ralbero.admin.sso;

import java.util.List;

public class AdminMenu {

    private String name;
    private String url;
    private String target;
    /**
     * Null until set; the getter returns this very list, so changes made through it alter this
     * entry.
     */
    private List<AdminMenu> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<AdminMenu> getChilds() {
        return childs;
    }

    public void setChilds(List<AdminMenu> childs) {
        this.childs = childs;
    }
}
