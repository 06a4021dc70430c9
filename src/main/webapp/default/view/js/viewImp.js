/* 生成的视图页和表单页：打开表单（form.jsp显示<app>/jsp/<form>.jsp），保存或删除。 */
var viewImp = {
	/** 页面URL中的参数。 */
	param: function(name) {
		var m = new RegExp("[?&]" + name + "=([^&]*)").exec(location.search);
		return m ? decodeURIComponent(m[1]) : "";
	},
	/** 打开表单（英文名）上某文档的页面；没有unid时为新文档。 */
	open: function(form, unid) {
		window.open("form.jsp?form=" + encodeURIComponent(form) + "&unid=" + encodeURIComponent(unid || ""));
	},
	/** 将页面的输入项作为表单JSON提交给表单的Action（标志1新增，2修改，3删除）。 */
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
