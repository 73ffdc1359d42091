/*
 * Carries four values (signCount, buttonID, resCode, needLoop) across a Parcel, and
 * IPosService.getSignNum returns it. writeToParcel and the CREATOR's createFromParcel must keep
 * the same field order, because a Parcel is read back in sequence with no field tags.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSignResponseEntity implements Parcelable
{
    /**
     * Rebuilds an instance by reading int, int, String, int in the same order writeToParcel writes
     * them. Swapping any two reads would shift every later value into the wrong field.
     */
    public static final Parcelable.Creator<GetSignResponseEntity> CREATOR = new Parcelable.Creator<GetSignResponseEntity>()
    {

        @Override
        public GetSignResponseEntity[] newArray(int size){
            return new GetSignResponseEntity[size];
        }

        @Override
        public GetSignResponseEntity createFromParcel(Parcel source){
            GetSignResponseEntity obj = new GetSignResponseEntity();
            obj.signCount = source.readInt();
            obj.buttonID = source.readInt();
            obj.resCode = source.readString();
            obj.needLoop = source.readInt();
            return obj;
        }
    };

    /**
     * Sets the same defaults as the field initializers, so a fresh instance has zero counts and an
     * empty, non-null resCode.
     */
    public GetSignResponseEntity(){
        signCount = 0;
        buttonID = 0;
        resCode = "";
        needLoop = 0;
    }

    public int getSignCount(){
        return signCount;
    }

    public void setSignCount(int signCount){
        this.signCount = signCount;
    }

    public int getButtonID(){
        return buttonID;
    }

    public void setButtonID(int buttonID){
        this.buttonID = buttonID;
    }


    public String getResCode(){
        return resCode;
    }

    public void setResCode(String resCode){
        this.resCode = resCode;
    }


    public int getNeedLoop(){
        return needLoop;
    }

    public void setNeedLoop(int needLoop){
        this.needLoop = needLoop;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeInt(signCount);
        dest.writeInt(buttonID);
        dest.writeString(resCode);
        dest.writeInt(needLoop);
    }

    int signCount = 0;
    int buttonID = 0;
    String resCode = "";
    int needLoop = 0;

}
