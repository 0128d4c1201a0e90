package zzy.run.data;

/**
 * One day of step_list in the step history.
 */
public class StepModel {

    private int id;
    private String date;
    private int sync_num;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getSync_num() {
        return sync_num;
    }
}
