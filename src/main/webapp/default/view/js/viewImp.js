/* The generated view and form pages: open a form (form.jsp shows <app>/jsp/<form>.jsp), save or delete it. */
var viewImp = {
	/** A parameter of the page's URL. */
	param: function(name) {
		var m = new RegExp("[?&]" + name + "=([^&]*)").exec(location.search);
		return m ? decodeURIComponent(m[1]) : "";
	},
	/** Opens the page of a form (its English name) on a document; no unid: a new one. */
	open: function(form, unid) {
		window.open("form.jsp?form=" + encodeURIComponent(form) + "&unid=" + encodeURIComponent(unid || ""));
	},
	/** Posts the page's inputs as the form JSON to the form's action (flag 1 insert, 2 update, 3 delete). */
	save: function(flag) {
		var items = {}, inputs = document.getElementsByTagName("input");
		for (var i = 0; i < inputs.length; i++) {
			if (inputs[i].name) {
				items[inputs[i].name] = inputs[i].value;
			}
		}
		var json = {formUnid: ucapForm.formUnid, formType: "01", forms: [{formUnid: ucapForm.formUnid,
			docUnid: ucapForm.docUnid, ucapBeanFlg: String(flag), items: items}]};
		var xhr = new XMLHttpRequest();
		xhr.open("POST", ucapContext + "/redevelop.action?type=" + ucapForm.type, false);
		xhr.setRequestHeader("Content-Type", "application/json;charset=UTF-8");
		xhr.send(JSON.stringify(json));
		return xhr.responseText;
	}
};
