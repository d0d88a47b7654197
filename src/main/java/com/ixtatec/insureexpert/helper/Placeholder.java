/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtatec.insureexpert.helper;

public class Placeholder {
}
