package com.pelnetro.ucapx.login;

class LoginDao {

	LoginDao() {
		super();
	}
}
