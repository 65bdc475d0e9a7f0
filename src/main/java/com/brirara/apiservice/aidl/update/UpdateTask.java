/*
 * Carries an update task, made of an id and a list of file paths, across processes as a
 * Parcelable. writeToParcel writes the id and then the list, and the Parcel constructor reached
 * through CREATOR reads them back in that same order.
 */
package com.brirara.apiservice.aidl.update;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UpdateTask implements Parcelable {

    private String taskId;

    private ArrayList<String> needUpdateFilePathList;

    public UpdateTask() {
    }

    protected UpdateTask(Parcel in) {
        taskId = in.readString();
        needUpdateFilePathList = in.createStringArrayList();
    }

    public static final Creator<UpdateTask> CREATOR = new Creator<UpdateTask>() {
        @Override
        public UpdateTask createFromParcel(Parcel in) {
            return new UpdateTask(in);
        }

        @Override
        public UpdateTask[] newArray(int size) {
            return new UpdateTask[size];
        }
    };

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this task.
     */
    public ArrayList<String> getNeedUpdateFilePathList() {
        return needUpdateFilePathList;
    }

    public void setNeedUpdateFilePathList(ArrayList<String> needUpdateFilePathList) {
        this.needUpdateFilePathList = needUpdateFilePathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        // A null list is written as a null marker, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(needUpdateFilePathList);
    }
}
