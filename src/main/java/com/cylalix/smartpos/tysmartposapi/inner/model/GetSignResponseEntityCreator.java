/*
 * Rebuilds GetSignResponseEntity from a Parcel for the entity's CREATOR field, and supplies typed
 * arrays of that entity.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class GetSignResponseEntityCreator implements Parcelable.Creator<GetSignResponseEntity>{

	@Override
	public GetSignResponseEntity createFromParcel(Parcel source) {
		// Starts from a default instance and fills it through setters in the writer's order:
		// signCount, buttonID, resCode, needLoop.
		GetSignResponseEntity getSignResponseEntity = new GetSignResponseEntity();
		getSignResponseEntity.setSignCount(source.readInt());
		getSignResponseEntity.setButtonID(source.readInt());
		getSignResponseEntity.setResCode(source.readString());
		getSignResponseEntity.setNeedLoop(source.readInt());
		return getSignResponseEntity;
	}

	@Override
	public GetSignResponseEntity[] newArray(int size) {
		return new GetSignResponseEntity[size];
	}

}
