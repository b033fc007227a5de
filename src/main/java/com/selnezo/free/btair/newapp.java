/*
 * Holds an app entry's name, picture number and link, set in the constructor and read through
 * getters.
 */
package com.selnezo.free.btair;

public class newapp {

    String name;
    int pic;
    String link;

    public newapp(String name,int pic,String link) {

        this.name = name;
        this.pic = pic;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
