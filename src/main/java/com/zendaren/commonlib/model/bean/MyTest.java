/*
 * Declares an empty class with no fields and only the default constructor.
 */
package com.zendaren.commonlib.model.bean;

public class MyTest {

}
