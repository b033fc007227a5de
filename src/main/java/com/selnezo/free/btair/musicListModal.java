/*
 * Holds one list entry's id, name, image and song numbers and time text; only the time can change
 * after construction.
 */
package com.selnezo.free.btair;

public class musicListModal {

    private int id;
    private String Name;
    private int image;
    private int song;
    private String time;

    /**
     * Note the argument order: time comes before song, unlike the field order.
     */
    public musicListModal(int id, String Name, int image,String time,int song) {

        this.id = id;
        this.Name = Name;
        this.image = image;
        this.time = time;
        this.song = song;

    }


    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public int getImage() {
        return image;
    }

    public String gettime() {
        return time;
    }

    public void settime(String num) {
        this.time = num;
    }

    public int getsong() {
        return song;
    }

}
