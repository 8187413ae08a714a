/*
 * Declares an empty abstract base class with no members.
 */
package com.lanberia.base;

public abstract class BaseAbstract {
}
