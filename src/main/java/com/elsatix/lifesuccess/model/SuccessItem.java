/*
 * Holds one row's values as a plain bean with matching getters and setters: SuccessDbHelper builds
 * it from suc_tab rows, and searchByTitle also sets position to a 1-based rank.
 */
package com.elsatix.lifesuccess.model;

public class SuccessItem {
    private String title;
    private String detail;
    /**
     * Boxed Integers, so each stays null until set; queries that never set fav or position leave
     * them null.
     */
    private Integer id, fav, position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setFav(Integer fav) {
        this.fav = fav;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getFav() {
        return fav;
    }
}
