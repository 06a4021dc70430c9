-- Stand-in for the UCAP platform, written for ucapx's callers: the platform database.
-- Run on every new connection (H2 INIT): tables only where absent, seed rows only where absent.

-- core: users, apps, schemes, login log
create table if not exists ucap_user (user_unid varchar(32) primary key, user_login_name varchar(100),
  user_password varchar(100), user_display_name varchar(100), user_effective_dept varchar(32),
  user_posts varchar(1000), user_roles varchar(1000));
create table if not exists ucap_app (app_unid varchar(32) primary key, app_name varchar(100), app_name_en varchar(100),
  app_admins varchar(2000), app_belong_to_users varchar(2000));
create table if not exists ucap_scheme (scheme_unid varchar(32) primary key, scheme_belong_to_app varchar(32),
  scheme_menu_unid varchar(32));
create table if not exists ucap_login_log (log_unid varchar(32) primary key, log_app_unid varchar(32),
  log_user_unid varchar(32), log_ip varchar(50), log_os varchar(50), log_machine varchar(100),
  log_browser varchar(50), log_time timestamp);

insert into ucap_user select 'AD0000000000000000000000000000AD', 'admin', 'admin', '系统管理员', null, null, null where not exists (select 1 from ucap_user where user_unid='AD0000000000000000000000000000AD');
insert into ucap_app select '475C4D7E257F5EAF7CCDF46AE0FE35BD', 'UCAP开发支撑平台', 'ucap',
  'AD0000000000000000000000000000AD', 'AD0000000000000000000000000000AD' where not exists (select 1 from ucap_app where app_unid='475C4D7E257F5EAF7CCDF46AE0FE35BD');

-- platform data
create table if not exists ucap_managers (managers_unid varchar(32) primary key, managers_name varchar(100),
  managers_name_en varchar(100), managers_belong_app varchar(32));
create table if not exists ucap_dept (dept_unid varchar(32) primary key, dept_name varchar(100), dept_punid varchar(32),
  dept_is_business varchar(1));
create table if not exists ucap_dict (dict_unid varchar(32) primary key, dict_punid varchar(32), dict_name varchar(100),
  dict_value varchar(200), dict_belong_to_app varchar(32), dict_sort int default 0);
create table if not exists ucap_menu (menu_unid varchar(32) primary key, menu_name varchar(100),
  menu_belong_to_app varchar(32), menu_children varchar(2000));
-- the support platform's scheme and its menu
insert into ucap_scheme select '5C0000000000000000000000000000SC', '475C4D7E257F5EAF7CCDF46AE0FE35BD',
  '3E0000000000000000000000000000ME' where not exists (select 1 from ucap_scheme where scheme_unid='5C0000000000000000000000000000SC');
insert into ucap_menu select '3E0000000000000000000000000000ME', 'UCAP开发支撑平台', '475C4D7E257F5EAF7CCDF46AE0FE35BD', null
  where not exists (select 1 from ucap_menu where menu_unid='3E0000000000000000000000000000ME');
create table if not exists ucap_menu_item (item_unid varchar(32) primary key, item_name varchar(100),
  item_url varchar(500), item_children varchar(2000), item_authorize_type int default 1);
create table if not exists ucap_module (module_unid varchar(32) primary key, module_name varchar(100),
  module_belong_to_app varchar(32), module_children varchar(2000));
create table if not exists ucap_module_item (item_unid varchar(32) primary key, item_name varchar(100),
  item_url varchar(500), item_children varchar(2000));
create table if not exists ucap_navigation (navigation_unid varchar(32) primary key, navigation_belong_to_app varchar(32),
  navigation_name varchar(100), navigation_content varchar(4000));
create table if not exists ucap_portal (portal_unid varchar(32) primary key, portal_belong_to_app varchar(32),
  portal_column_width varchar(100), portal_column_contents varchar(4000));
create table if not exists ucap_channel (channel_unid varchar(32) primary key, channel_name varchar(100),
  channel_url varchar(500), channel_type varchar(20));
create table if not exists ucap_portlet (portlet_unid varchar(32) primary key, portlet_name varchar(100),
  portlet_content varchar(4000));
create table if not exists ucap_portlet_display (display_unid varchar(32) primary key, display_channel_unid varchar(32),
  display_title varchar(100));
create table if not exists ucap_shortcut (shortcut_unid varchar(32) primary key, shortcut_belong_unid varchar(32),
  shortcut_name varchar(100), shortcut_url varchar(500), shortcut_sort int default 0);
create table if not exists ucap_style (style_unid varchar(32) primary key, style_name varchar(100), style_path varchar(200));
create table if not exists ucap_param (param_unid varchar(32) primary key, param_name varchar(100),
  param_value varchar(2000), param_type varchar(50), param_belong_to_app varchar(32));
create table if not exists ucap_subbutton (subbutton_unid varchar(32) primary key, subbutton_belong_unid varchar(32),
  subbutton_name varchar(100), subbutton_code varchar(2000), subbutton_sort int default 0);

-- forms
create table if not exists ucap_form (form_unid varchar(32) primary key, form_name_en varchar(100),
  form_name_cn varchar(200), form_module_unid varchar(32), form_belong_to_app varchar(32),
  form_data_source_unid varchar(32), form_primary varchar(1000), form_manager varchar(2000),
  form_editors varchar(2000), form_watch_users varchar(2000));
create table if not exists ucap_item (item_unid varchar(32) primary key, item_form_unid varchar(32),
  item_name_en varchar(100), item_name_cn varchar(200), item_type varchar(10), item_length varchar(10),
  item_source_type varchar(10), item_source varchar(1000), item_column_map varchar(1000),
  item_is_single varchar(1), item_default_type varchar(10), item_default_value varchar(1000), item_sort int);
create table if not exists ucap_itemshow (itemshow_unid varchar(32) primary key, itemshow_form_unid varchar(32),
  itemshow_item_unid varchar(32), itemshow_dictionary_type varchar(10), itemshow_chinese varchar(100),
  itemshow_tip varchar(500), itemshow_read_only boolean, itemshow_style varchar(500));
create table if not exists ucap_form_foreign (foreign_unid varchar(32) primary key, foreign_form_unid varchar(32),
  foreign_relation_table varchar(32), foreign_foreign_unid varchar(32));
create table if not exists ucap_formshow (formshow_unid varchar(32) primary key, formshow_name_cn varchar(200),
  formshow_form_unid varchar(32));
create table if not exists ucap_composeform (composeform_unid varchar(32) primary key, composeform_name_cn varchar(200),
  composeform_main_form_id varchar(32), composeform_main_form_type varchar(10));
create table if not exists ucap_composeform_tab (tab_unid varchar(32) primary key, tab_compose_unid varchar(32),
  tab_name varchar(100), tab_contents varchar(1000), tab_types varchar(200), tab_sort int);

-- workflow
create table if not exists ucap_fw_flow (flow_id varchar(32) primary key, flow_name varchar(200));
create table if not exists ucap_fw_node (node_id varchar(32) primary key, node_flow_id varchar(32), node_name varchar(200),
  node_transactor_type varchar(10), node_user_ids varchar(2000), node_role_ids varchar(2000),
  node_role_names varchar(2000), node_sort int);
create table if not exists ucap_fw_transition (transition_node_id varchar(32), transition_id varchar(32),
  transition_sort int, primary key (transition_node_id, transition_id));
create table if not exists ucap_fw_button (button_unid varchar(32) primary key, button_node_id varchar(32),
  button_name varchar(100), button_code varchar(200), button_sort int);
create table if not exists ucap_fw_flow_instance (instance_unid varchar(32) primary key, instance_flow_id varchar(32),
  instance_doc_unid varchar(32), instance_doc_title varchar(500), instance_cur_node_unid varchar(32),
  instance_previous_node_unid varchar(32), instance_all_tran_node_unid varchar(4000),
  instance_transactor_ids varchar(2000), instance_state varchar(10), instance_node_time timestamp);
create table if not exists ucap_fw_log (log_unid varchar(32) primary key, log_flow_instance_id varchar(32),
  log_doc_id varchar(32), log_sequence_num int, log_flow_id varchar(32), log_node_id varchar(32),
  log_transactor_unid varchar(32), log_next_node_id varchar(32), log_next_transactor_ids varchar(2000),
  log_step_name varchar(200), log_begin_time timestamp, log_end_time timestamp, log_transactor_name varchar(100),
  log_audit_type varchar(50), log_doc_title varchar(500), log_type varchar(20), log_instance_state varchar(10),
  log_operation_name varchar(100), log_transactor_dept varchar(32), log_next_node_name varchar(200),
  log_sub_flow_unid varchar(32), log_next_transactor_name varchar(2000));
create table if not exists ucap_fw_opinion (opinion_unid varchar(32) primary key, opinion_doc_unid varchar(32),
  opinion_instance_unid varchar(32), opinion_node_id varchar(32), opinion_user_unid varchar(32),
  opinion_user_name varchar(100), opinion_content varchar(4000), opinion_time timestamp);

-- views
create table if not exists ucap_view (view_unid varchar(32) primary key, view_name varchar(200),
  view_belong_to_app varchar(32), view_form_unid varchar(32), view_count_per_page int, view_order_by varchar(500),
  view_source_type varchar(10), view_flow_item boolean);
create table if not exists ucap_category_item (category_unid varchar(32) primary key, category_view_unid varchar(32),
  category_item_name_en varchar(100), category_item_type varchar(10), category_item_value varchar(2000),
  category_item_sort varchar(10), category_begin_index int, category_end_index int, category_sort int);
create table if not exists ucap_role_dept (roledept_role_unid varchar(32), roledept_dept_unid varchar(32));
-- the flow form (Form.FLOW_FORM_ID): the flow fields a view shows, from the document's flow instance
insert into ucap_form (form_unid, form_name_en, form_name_cn) select 'F10F000000000000000000000000F10F',
  'ucap_fw_flow_instance', '流程信息' where not exists (select 1 from ucap_form where form_unid='F10F000000000000000000000000F10F');
insert into ucap_item (item_unid, item_form_unid, item_name_en, item_name_cn, item_sort) select 'F10F00000000000000000000000000I1',
  'F10F000000000000000000000000F10F', 'instance_cur_node_unid', '当前节点', 1 where not exists (select 1 from ucap_item where item_unid='F10F00000000000000000000000000I1');
insert into ucap_item (item_unid, item_form_unid, item_name_en, item_name_cn, item_sort) select 'F10F00000000000000000000000000I2',
  'F10F000000000000000000000000F10F', 'instance_transactor_ids', '当前办理人', 2 where not exists (select 1 from ucap_item where item_unid='F10F00000000000000000000000000I2');
insert into ucap_item (item_unid, item_form_unid, item_name_en, item_name_cn, item_sort) select 'F10F00000000000000000000000000I3',
  'F10F000000000000000000000000F10F', 'instance_state', '流程状态', 3 where not exists (select 1 from ucap_item where item_unid='F10F00000000000000000000000000I3');
