// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.portal;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;

import java.sql.SQLException;

public class UiPortalManager {

	public Channel getChannelByUnid(String unid, JdbcTemplate jt) throws SQLException {
		return Rows.one(Channel.class, "channel_",
				jt.queryForArray("select * from ucap_channel where channel_unid=" + Rows.q(unid)));
	}
}
