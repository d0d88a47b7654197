/*
 * Empty serializable base type extended by page models, with a fixed serialization version id.
 */
package com.ixtatec.insureexpert.model;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
