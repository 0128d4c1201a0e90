/*
 * Read-only record of one sport task: no constructor or setters, so nothing in this class assigns
 * the fields, which stay 0 or null unless set from outside.
 */
package zzy.run.data;

/**
 * One sport task of dong_list. status: 0 go, 1 running (count_down_times seconds left), 2 claim,
 * 3 done.
 */
public class SportModel {

    private int id;
    private int status;
    private int count_down_times;
    private int gold_coin;
    private String pic_url;
    private String name;
    private String desc;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getCount_down_times() {
        return count_down_times;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
