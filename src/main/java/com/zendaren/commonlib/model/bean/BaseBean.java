/*
 * Gives the data beans a shared Serializable root with an empty constructor.
 */
package com.zendaren.commonlib.model.bean;

import java.io.Serializable;

public class BaseBean  implements Serializable {


    public BaseBean() {
    }
}
