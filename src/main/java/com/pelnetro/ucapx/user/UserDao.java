/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelnetro.ucapx.user;

class UserDao {
}
