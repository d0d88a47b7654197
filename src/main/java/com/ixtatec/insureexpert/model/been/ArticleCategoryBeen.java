/*
 * Groups a list of articles under one category, with a title, an image, a type and a subclass
 * number.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class ArticleCategoryBeen extends BaseBean {

    private String image_url;
    private List<ArticleBeen> partakes;
    private int type;
    private int subClass;
    private String titleName;


    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getSubClass()
    {
        return subClass;
    }

    public void setSubClass(int subClass)
    {
        this.subClass = subClass;
    }

    public String getTitleName()
    {
        return titleName;
    }

    public void setTitleName(String titleName)
    {
        this.titleName = titleName;
    }

    /**
     * A null image url is replaced with an empty string and stored, so later reads skip the check.
     */
    public String getImage_url() {
        if (image_url==null){
            image_url="";
        }
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * The article list has no such fallback: it returns null until set, and the list given to the
     * setter is kept as is.
     */
    public List<ArticleBeen> getPartakes() {
        return partakes;
    }

    public void setPartakes(List<ArticleBeen> partakes) {
        this.partakes = partakes;
    }
}
