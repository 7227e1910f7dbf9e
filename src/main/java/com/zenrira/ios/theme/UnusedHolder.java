/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenrira.ios.theme;

public final class UnusedHolder {
}
