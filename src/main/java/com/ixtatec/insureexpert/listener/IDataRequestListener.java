/*
 * Single callback that receives a loaded result as an untyped Object.
 */
package com.ixtatec.insureexpert.listener;

public interface IDataRequestListener {

	public void loadSuccess(Object data);

}
