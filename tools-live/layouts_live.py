#!/usr/bin/env python3
import sys; sys.path.insert(0, sys.path[0])
from genlayouts import write
S = {}
# home tabs
S['fragment_live_home'] = (':LL', [
    ('home_top_layout:RL', [
        ('home_search_btn:RL', []), ('home_message_btn:RL', ['home_message_btn_img:IV', 'home_message_point:IV']),
        ('home_focus:RL', ['home_focus_btn:TV', 'home_focus_line:TV']),
        ('home_hall:RL', ['home_hall_btn:TV', 'home_hall_line:TV']),
        ('home_found:RL', ['home_found_btn:TV', 'home_found_line:TV'])]),
    ('home_hide_live:RL', ['home_live_goto_like:TV']),
    'home_content_viewpager:VP', 'home_open_live_img:IV'])
S['fragment_live_follow'] = (':LL', [
    ('hall_followrefresh_view:PTR', ['follow_live_list:LV', 'nofollow_live_title_layout:LL', 'iv_follow_to_hall_see:IV'])])
S['follow_live_list_item_layout'] = (':LL', [
    'follow_list_item_faceimg:IV', 'follow_list_item_nickname:TV', 'follow_list_item_mlevel:TV', 'follow_list_item_intro:TV',
    'follow_list_item_viewing:TV', 'follow_list_item_living_ico:IV',
    ('follow_list_item_image_layout:RL', ['follow_list_item_image:IV', 'follow_list_item_viewnum:TV',
        'follow_list_item_tag1:.TagLayout', 'follow_list_item_tag2:.TagLayout', 'follow_list_item_tag3:.TagLayout',
        'follow_list_item_tag4:.TagLayout', 'follow_list_item_tag5:.TagLayout', 'follow_list_item_tag6:.TagLayout'])])
S['fragment_live_hall'] = (':LL', [('hall_refresh_view:PTR', ['hall_list:LV', 'nohall_live_title_layout:LL'])])
S['ranking_header_layout'] = (':LL', ['redlist:LL', 'regallist:LL'])
S['hall_list_item_layout'] = (':LL', [
    ('hall_list_item_top:RL', ['hall_list_item_faceimg:IV', 'hall_list_item_nickname:TV', 'hall_list_item_gradeico:TV',
        'hall_list_item_autograph:TV', 'hall_list_item_viewing:TV', 'hall_list_item_living_ico:IV', 'hall_list_item_hjflag:IV',
        'hall_list_item_mlevel:IV']),
    ('hall_list_item_cover:RL', ['hall_list_item_image:IV', 'hall_list_item_viewnum:TV', 'hall_list_item_sign:TV']),
    'top_line:V'])
S['fragment_live_found'] = (':LL', [('hall_refresh_view:PTR', ['nearby_user_list:.HeaderGridView'])])
S['nearby_fragment_headerview_layout'] = (':LL', ['tv_nearby_headerview_nodata:TV'])
S['nearby_list_item_layout'] = (':LL', [
    ('newlin:RL', ['newblogimg:IV', 'isonlineimg:IV']), 'tv_nearyfragment_item_username:TV', 'iv_nearyfragment_item_grade:TV'])
# rankings
S['activity_goldcoupon_layout'] = (':LL', [
    ('top_back:RL', ['top_title:TV']),
    ('coupon_tabs:RL', [('weekcoupon:LL', ['weekcoupon_text:TV']), ('totalcoupon:LL', ['totalcoupon_text:TV']), 'usercenter_tab_line:TV']),
    'usercentercoupon_viewpager:VP',
    ('mycouponbottom:RL', ['myuserimg:IV', 'myusercouponnumber:TV', 'myusercoupon:TV'])])
S['weekcoupon_layout'] = (':LL', [('weekhall_refresh_view:PTR', ['weekcouponlist:LV']), ('weeknotcontentinfo:RL', [])])
S['allcoupon_layout'] = (':LL', [('allhall_refresh_view:PTR', ['allcouponlist:LV']), ('allnotcontentinfo:RL', [])])
S['coupon_list_layout'] = (':LL', [
    ('topmenu:RL', ['leftimgRanking:IV', ('userinfo_photo_layout:RL', ['couponimg:IV', 'usergouponvip:IV']),
        'usergouponname:TV', 'usergouponsex:TV', 'usergouponlevle:TV', 'usercouponnumber:TV'])])
S['coupon_list_behind_layout'] = (':LL', [
    ('fourmenu:LL', ['rankingnum:TV', 'userimg:IV', 'fourusergouponname:TV', 'fourusergouponsex:TV', 'fourusergouponlevle:TV',
        'fourusercouponnumber:TV', 'fourusergouponvip:IV'])])
S['activity_consumption_layout'] = (':LL', [
    ('top_back:RL', ['top_title:TV']),
    ('consum_tabs:RL', [('today:LL', ['todaycoupon_text:TV']), ('week:LL', ['week_text:TV']), 'usercenter_tab_line:TV']),
    'usercenterstar_viewpager:VP',
    ('mycouponbottom:RL', ['myuserimg:IV', 'myuserstarnumber:TV', 'myuserstar:TV', 'myuserstartitle:TV'])])
S['todayranking_layout'] = (':LL', [('today_refresh_view:PTR', ['todaylist:LV']), ('todaynotcontentinfo:RL', [])])
S['today_list_layout'] = (':LL', [
    ('menu:LL', ['leftimgRanking:IV', ('userimgmenu:RL', ['userimg:IV', 'fourusergouponvip:IV']), 'fourusergouponname:TV',
        'fourusergouponsex:IV', 'fourusergouponlevle:TV', 'usertodaynumber:TV', 'fourusercouponnumber:TV', 'liangicon:IV'])])
S['today_fourlist_layout'] = (':LL', ['rankingimg:TV', 'fouruserimg:IV', 'usergouponname:TV', 'usergouponsex:IV',
    'usergouponlevle:TV', 'fourusercouponnumber:TV', 'usertodaynumber:TV', 'usergouponvip:IV', 'liangicon:IV'])
S['activity_star_layout'] = (':LL', [
    ('top_back:RL', ['top_title:TV']),
    ('star_tabs:RL', [('totallist:LL', ['totallist_text:TV']), ('sensation3:LL', ['sensation3_text:TV']), 'usercenter_tab_line:TV']),
    'usercenterstar_viewpager:VP',
    ('mycouponbottom:RL', ['myuserimg:IV', 'myuserstarnumber:TV', 'myuserstar:TV'])])
S['startranking_layout'] = (':LL', [('start_refresh_view:PTR', ['startlist:LV']), ('startnotcontentinfo:RL', [])])
S['star_list_layout'] = (':LL', [
    ('menu:RL', ['leftimgRanking:IV', ('userimgmenu:RL', ['userimg:IV', 'fourusergouponvip:IV']), 'fourusergouponname:TV',
        'fourusergouponsex:IV', 'fourusergouponlevle:IV', 'fansnumber:TV', 'weekcousmnumber:TV', 'weekcousm:TV', 'liangicon:IV'])])
S['star_fourlist_layout'] = (':LL', ['fourleftimgRanking:TV', 'fouruserimg:IV', 'fourusergouponname:TV', 'fourusergouponsex:IV',
    'fourusergouponlevle:IV', 'fansnumber:TV', 'weekcousmnumber:TV', 'weekcousm:TV', 'fourusergouponvip:IV', 'liangicon:IV'])
S['activity_banner_webview_layout'] = (':LL', [('top_back:RL', ['top_title:TV']), 'webviewabout:WV'])
S['activity_real_name_auth_layout'] = (':LL', [('top_back:RL', ['top_title:TV']), 'real_name_btn:TV'])
S['activity_real_name_auth_result_layout'] = (':LL', [('top_back:RL', ['top_title:TV'])])
S['liveend_list_layout'] = (':LL', ['list_item_image:IV', 'postionnumber:TV', 'myuserstartitle:TV', 'viewnumber:TV'])
# room
S['activity_live_main'] = (':FL', [('live_main_layout:.LiveMainFrameLayout', [
    'live_main_viewpager:DVP', ('live_guide_layout:RL', ['live_guide_btn:TV'])])])
S['imageview_match'] = (':FL', ['imageview:IV'])
S['room_user_item'] = (':RL', ['room_user_photo:IV', 'room_user_ico:IV'])
S['emotion_grid'] = ('emotion_grid:GV', [])
S['emotion_grid_item'] = (':LL', ['emotion_face:IV'])
S['gift_page_layout'] = ('gift_page_grid:GV', [])
S['gift_grid_item'] = (':LL', [('gift_bg_layout:RL', ['gift_icon:IV', 'gift_price:TV', 'gift_experience:TV', 'gift_status:IV',
    'gift_select:IV', 'gift_lucky:IV', ('gift_select_rect_layout:RL', ['gift_send_num:TV'])])])
S['dialog_flower'] = (':LL', ['live_gift_select_tips:TV', 'live_gift_pager:VP', 'live_gift_point:PP', 'live_gold_num:TV',
    'live_flower_recharge:TV', 'live_flower_send:TV', 'live_gift_send_100:IV', 'live_gift_send_con:IV'])
S['dialog_music'] = (':LL', ['live_music_seekbar:.MusicSeekbar', 'live_music_volume:TV'])
S['dialog_manager'] = (':LL', [('manager_bottom_layout:LL', [('manager_list_layout:RL', ['manager_list:TV', 'manager_list_line:TV']),
    ('manager_black_list_layout:RL', ['manager_black_list:TV', 'manager_black_list_line:TV'])]), 'manager_viewpager:HVP'])
S['manager_list'] = (':LL', ['manager_list_title:TV', 'manager_listview:LV'])
S['manager_black_list'] = (':LL', ['manager_black_list_title:TV', 'manager_black_listview:LV'])
S['manager_list_item_layout'] = (':LL', ['manager_list_item_photo:IV', 'manager_list_item_vip:IV', 'manager_list_item_right_time:TV',
    'manager_list_item_name:TV', 'manager_list_item_sex:IV', 'manager_list_item_grade:TV', 'manager_list_item_intro:TV',
    ('manager_list_item_right_layout:LL', [])])
S['live_gift_banner'] = ('merge', ['gift_img:IV', 'live_bottom_flower_img:IV', 'usergiftname:TV', 'usergiftnum:TV',
    ('giftnum:LL', []), ('liveflower:LL', []), 'gift_win_mul:TV'])
S['danmu_item'] = ('merge', ['danmu_item_title:TV', 'danmu_item_content:TV', 'danmu_item_photo:IV', 'danmu_vip_ico:IV', 'danmu_photo_bg:IV'])
S['dialog_user_tips'] = (':LL', [('live_user_bottom_layout:LL', ['live_user_follow:TV', 'live_user_space:TV']),
    'live_user_round:RIV', 'live_user_set:IV', 'live_user_close:IV', 'live_user_photo:IV', 'live_user_auth:IV',
    'live_user_nickname:TV', 'live_user_numid:TV', 'live_user_sex:TV', 'live_user_level:TV'])
S['dialog_showlive_end'] = (':LL', ['live_share_wechat:IV', 'live_share_qzone:IV', 'live_share_qq:IV', 'live_share_friends:IV',
    'showlivetime:TV', 'showlivejq:TV', 'showlivefans:TV', 'showlivelight:TV', 'showliveread:TV', 'live_end_back:TV'])
S['dialog_showlive_start'] = (':LL', ['tolive_camera:IV', 'tolive_backimage1:IV', 'toliveimg:IV', 'tolive_weixin:IV', 'tolive_pyquan:IV',
    'tolive_qq:IV', 'tolive_qqkongjian:IV', 'tolive_btn1:TV', 'tolive_title:ET', 'tolive_btn2:TV'])
S['dialog_live_kicked'] = (':LL', ['live_kicked_title:TV', 'live_kicked_tips:TV', 'live_kicked_exit:TV'])
S['dialog_live_end'] = (':LL', ['live_end_title:TV', 'live_end_list:LV', 'live_end_share:TV', 'live_end_exit:TV'])
S['layout_tag'] = (':LL', ['tag_text:TV'])

MASTER_TOP = [('live_top_layout:LL', [('live_top_left:LL', ['live_master_photo:IV', 'live_master_photo_vip_ico:IV',
        'live_online_num:TV']), 'live_top_user_layout:RV']),
    ('live_jq_layout:LL', ['master_jqnumber:TV']),
    ('live_numid_layout2:LL', ['live_numid:TV', 'live_numid2:TV'])]
MASTER = [
    ('live_show_layout:RL', ['live_videoview:VV']),
    'live_zhangyu_layout:COC',
    ('live_effect_layout:RL', ['live_head_fire:.HeadFireImage', 'live_head_ico_fire:.HeadFireImage', 'live_head_bomb_fire:.HeadFireImage',
        'giftbannerone:.GiftbannerViewItemLayout', 'giftbannertwo:.GiftbannerViewItemLayout', 'giftbannerthree:.GiftbannerViewItemLayout',
        ('danmu_master:.DanmuMasterView', [('danmu_line1:RL', []), ('danmu_line2:RL', [])])]),
    ('live_master_offline:RL', ['live_master_offline_bg:IV']),
    'live_manage:IV',
    ('live_bottom_layout:RL', [('live_bottom_msg_input:LL', ['live_bottom_msg:IV']), 'live_bottom_music:IV', 'live_bottom_share:IV',
        'live_bottom_send_flower:IV', 'live_bottom_send_flower2:IV', 'live_bottom_exit2:IV', 'live_bottom_exit:IV']),
    ('live_conversation_bottom:LL', [('live_conversation_face_btn:RL', ['live_conversation_face_img:IV']), 'live_danmu_ico:IV',
        'live_conversation_send_input:ET', 'live_conversation_send_btn:B']),
    ('live_conversation_emotion_layout:RL', ['live_conversation_emotion_viewpager:VP', 'live_conversation_emotion_point:PP']),
    ('gift_conn_progress_layout:RL', ['gift_send_progress:.RoundProgressBar', 'gift_send_conn_img:.GiftImageView', 'gift_conn_num:TV']),
]
S['activity_live'] = ('live_master_layout:.LiveMasterLayout', MASTER + [('live_top_wrap:RL', MASTER_TOP + ['livefollow:TV'])])
if __name__ == '__main__':
    write(sys.argv[1], S)
