/*
 * Holds the shared table of API error constants, each a CodeMsgPair that pairs a numeric code with
 * either a message key or a location tag. Three factories build them: a generated key "E_" plus
 * the code, an explicit text, or a tag from DefaultLocationTag. The constants are static finals,
 * created once in source order when the class initialises, and several extra names point at the
 * same instances. Callers add request-specific detail, as ScanCancelRequest does with
 * ERROR_365.withLong, and invalidContract pairs ERROR_200 with a caller's description.
 */
package ixnorel;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

public class ApiErrors extends ApiErrorBase {
    /**
     * Default factory: the text is a key made from the code, so newError(100) carries "E_100". It
     * delegates to newErrorWithText, so generated and explicit keys are built the same way.
     */
    private static CodeMsgPair newError(int code) {
        return newErrorWithText(code, "E_" + code);
    }

    /**
     * Every key-based constant passes through here to CodeMsgPair.ofKey. An exception thrown while
     * a static final is being built would fail the initialisation of the whole class, not only
     * that one constant.
     */
    private static CodeMsgPair newErrorWithText(int code, String text) {
        return CodeMsgPair.ofKey(code, text);
    }

    /**
     * The only public factory, so classes outside this one can build a tag-based pair but not a
     * key-based one. The code is paired with a Tag instead of a key string.
     */
    public static CodeMsgPair newErrorWithTag(int code, Tag tag) {
        return CodeMsgPair.ofTag(code, tag);
    }

    // API error messages
    public static final CodeMsgPair ERROR_100 = newError(100);
    public static final CodeMsgPair ERROR_101 = newError(101);
    /**
     * ERROR_102 is also published below as DUPLICATE_TICKER_ID. Both names hold one object, so a
     * reference comparison against either one matches. The alias must stay below this line,
     * because static fields initialise in source order.
     */
    public static final CodeMsgPair ERROR_102 = newError(102);
    /** a ticker id a live request already has */
    public static final CodeMsgPair DUPLICATE_TICKER_ID = ERROR_102;
    public static final CodeMsgPair ERROR_103 = newError(103);
    public static final CodeMsgPair ERROR_104 = newError(104);
    public static final CodeMsgPair ERROR_105 = newError(105);
    public static final CodeMsgPair ERROR_106 = newError(106);
    public static final CodeMsgPair ERROR_107 = newError(107);
    public static final CodeMsgPair ERROR_109 = newError(109);
    public static final CodeMsgPair ERROR_110 = newError(110);
    public static final CodeMsgPair ERROR_111 = newError(111);
    public static final CodeMsgPair ERROR_113 = newError(113);
    public static final CodeMsgPair ERROR_114 = newError(114);
    public static final CodeMsgPair ERROR_115 = newError(115);
    public static final CodeMsgPair ERROR_116 = newError(116);
    public static final CodeMsgPair ERROR_117 = newError(117);
    public static final CodeMsgPair ERROR_118 = newError(118);
    public static final CodeMsgPair ERROR_119 = newError(119);
    public static final CodeMsgPair ERROR_120 = newError(120);
    public static final CodeMsgPair ERROR_121 = newError(121);
    public static final CodeMsgPair ERROR_122 = newError(122);
    public static final CodeMsgPair ERROR_123 = newError(123);
    public static final CodeMsgPair ERROR_124 = newError(124);
    public static final CodeMsgPair ERROR_125 = newError(125);
    public static final CodeMsgPair ERROR_126 = newError(126);
    public static final CodeMsgPair ERROR_129 = newError(129);
    public static final CodeMsgPair ERROR_131 = newError(131);
    public static final CodeMsgPair ERROR_132 = newError(132);
    public static final CodeMsgPair ERROR_133 = newError(133);
    public static final CodeMsgPair ERROR_134 = newError(134);
    public static final CodeMsgPair ERROR_135 = newError(135);
    public static final CodeMsgPair ERROR_136 = newError(136);
    public static final CodeMsgPair ERROR_137 = newError(137);
    public static final CodeMsgPair ERROR_138 = newError(138);
    public static final CodeMsgPair ERROR_139 = newError(139);
    public static final CodeMsgPair ERROR_140 = newError(140);
    public static final CodeMsgPair ERROR_141 = newError(141);
    public static final CodeMsgPair ERROR_142 = newError(142);
    public static final CodeMsgPair ERROR_143 = newError(143);
    public static final CodeMsgPair ERROR_144 = newError(144);
    public static final CodeMsgPair ERROR_145 = newError(145);
    public static final CodeMsgPair ERROR_146 = newError(146);
    public static final CodeMsgPair ERROR_147 = newError(147);
    public static final CodeMsgPair ERROR_148 = newError(148);
    public static final CodeMsgPair ERROR_151 = newError(151);
    public static final CodeMsgPair ERROR_152 = newError(152);
    public static final CodeMsgPair ERROR_153 = newError(153);
    public static final CodeMsgPair ERROR_154 = newError(154);
    public static final CodeMsgPair ERROR_155 = newError(155);
    public static final CodeMsgPair ERROR_156 = newError(156);
    public static final CodeMsgPair ERROR_157 = newError(157);
    public static final CodeMsgPair ERROR_158 = newError(158);
    public static final CodeMsgPair ERROR_159 = newError(159);
    public static final CodeMsgPair ERROR_160 = newError(160);
    public static final CodeMsgPair ERROR_161 = newError(161);
    public static final CodeMsgPair ERROR_162 = newError(162);
    /**
     * Passes text directly instead of calling newError, so this pair does not get the generated
     * key "E_163". ERROR_164 on the next line is built the same way.
     */
    public static final CodeMsgPair ERROR_163 = newErrorWithText(163, "");
    public static final CodeMsgPair ERROR_164 = newErrorWithText(164, "");
    /**
     * After the two explicit-text entries, 165 to 168 go back to generated keys; for example,
     * ERROR_165 carries "E_165".
     */
    public static final CodeMsgPair ERROR_165 = newError(165);
    public static final CodeMsgPair ERROR_166 = newError(166);
    public static final CodeMsgPair ERROR_167 = newError(167);
    public static final CodeMsgPair ERROR_168 = newError(168);
    /**
     * The 200 range starts here. ERROR_200 is also the constant that invalidContract attaches a
     * description to.
     */
    public static final CodeMsgPair ERROR_200 = newError(200);
    public static final CodeMsgPair ERROR_201 = newError(201);
    public static final CodeMsgPair ERROR_202 = newError(202);
    public static final CodeMsgPair ERROR_203 = newError(203);
    /**
     * The 300 block up to ERROR_335 uses generated keys, so ERROR_300 carries "E_300" and
     * ERROR_335 carries "E_335".
     */
    public static final CodeMsgPair ERROR_300 = newError(300);
    public static final CodeMsgPair ERROR_301 = newError(301);
    public static final CodeMsgPair ERROR_302 = newError(302);
    public static final CodeMsgPair ERROR_303 = newError(303);
    public static final CodeMsgPair ERROR_304 = newError(304);
    public static final CodeMsgPair ERROR_305 = newError(305);
    public static final CodeMsgPair ERROR_306 = newError(306);
    public static final CodeMsgPair ERROR_307 = newError(307);
    public static final CodeMsgPair ERROR_308 = newError(308);
    public static final CodeMsgPair ERROR_309 = newError(309);
    public static final CodeMsgPair ERROR_310 = newError(310);
    public static final CodeMsgPair ERROR_311 = newError(311);
    public static final CodeMsgPair ERROR_312 = newError(312);
    public static final CodeMsgPair ERROR_313 = newError(313);
    public static final CodeMsgPair ERROR_314 = newError(314);
    public static final CodeMsgPair ERROR_315 = newError(315);
    public static final CodeMsgPair ERROR_316 = newError(316);
    public static final CodeMsgPair ERROR_317 = newError(317);
    public static final CodeMsgPair ERROR_319 = newError(319);
    public static final CodeMsgPair ERROR_320 = newError(320);
    public static final CodeMsgPair ERROR_321 = newError(321);
    public static final CodeMsgPair ERROR_322 = newError(322);
    public static final CodeMsgPair ERROR_323 = newError(323);
    public static final CodeMsgPair ERROR_324 = newError(324);
    public static final CodeMsgPair ERROR_325 = newError(325);
    public static final CodeMsgPair ERROR_326 = newError(326);
    public static final CodeMsgPair ERROR_327 = newError(327);
    public static final CodeMsgPair ERROR_328 = newError(328);
    public static final CodeMsgPair ERROR_329 = newError(329);
    public static final CodeMsgPair ERROR_330 = newError(330);
    public static final CodeMsgPair ERROR_331 = newError(331);
    public static final CodeMsgPair ERROR_332 = newError(332);
    public static final CodeMsgPair ERROR_333 = newError(333);
    public static final CodeMsgPair ERROR_334 = newError(334);
    public static final CodeMsgPair ERROR_335 = newError(335);
    /**
     * First tag-based constant. Its text comes from DefaultLocationTag.API_ERROR_336 and not from
     * a key. ERROR_391 further down reuses this same tag with code 391.
     */
    public static final CodeMsgPair ERROR_336 = newErrorWithTag(336, DefaultLocationTag.API_ERROR_336);
    public static final CodeMsgPair ERROR_337 = newErrorWithTag(337, DefaultLocationTag.API_ERROR_337);
    /**
     * From here on the text is passed explicitly. The trailing comment on each such line repeats
     * that text, so edit both together.
     */
    public static final CodeMsgPair ERROR_338 = newErrorWithText(338, "GoodAfterTimeDisabled");//GoodAfterTimeDisabled;
    public static final CodeMsgPair ERROR_339 = newErrorWithText(339, "FutSprdNotSupportedAnyMore");//FutSprdNotSupportedAnyMore;
    public static final CodeMsgPair ERROR_340 = newErrorWithText(340, "InvalidImprovementAmt");//InvalidImprovementAmt;
    public static final CodeMsgPair ERROR_341 = newErrorWithText(341, "InvalidDelta");//InvalidDelta;
    public static final CodeMsgPair ERROR_342 = newErrorWithText(342, "InvalidPeg");//InvalidPeg;
    /**
     * Tag-based like ERROR_336. The tag named for 343 is used, and ERROR_347 below follows the
     * same pattern with its own code.
     */
    public static final CodeMsgPair ERROR_343 = newErrorWithTag(343, DefaultLocationTag.API_ERROR_343);
    public static final CodeMsgPair ERROR_344 = newErrorWithText(344, "E_340");//E_340;
    public static final CodeMsgPair ERROR_345 = newErrorWithText(345, "Invalid_FA_Inter_Mkt_Combo");//Invalid_FA_Inter_Mkt_Combo;
    public static final CodeMsgPair ERROR_346 = newErrorWithText(346, "NotInstAccountOrAway");//NotInstAccountOrAway;
    public static final CodeMsgPair ERROR_347 = newErrorWithTag(347, DefaultLocationTag.API_ERROR_347);
    public static final CodeMsgPair ERROR_348 = newErrorWithText(348, "NotShortSale");//NotShortSale;
    public static final CodeMsgPair ERROR_349 = newErrorWithText(349, "Invalid_GA_Inter_Mkt_Combo");//Invalid_GA_Inter_Mkt_Combo;
    public static final CodeMsgPair ERROR_350 = newErrorWithText(350, "Invalid_Min_Qty_For_Inter_Mkt_Combo");//Invalid_Min_Qty_For_Inter_Mkt_Combo;
    public static final CodeMsgPair ERROR_351 = newErrorWithText(351, "Invalid_Only_RTH");//Invalid_Only_RTH;
    public static final CodeMsgPair ERROR_352 = newErrorWithText(352, "BadShortSlotLocation");//BadShortSlotLocation;
    public static final CodeMsgPair ERROR_353 = newErrorWithText(353, "ShortSlotLocationSpecified");//ShortSlotLocationSpecified;
    /**
     * ERROR_354 is exposed under two more names just below, NOT_PERMITTED and
     * NO_MARKET_DATA_PERMISSION. All three are one instance, so a reference comparison treats them
     * as equal.
     */
    public static final CodeMsgPair ERROR_354 = newErrorWithText(354, "Mkt_Data_Not_Subscribed");//Mkt_Data_Not_Subscribed;
    /** the session may not have the contract's market data */
    public static final CodeMsgPair NOT_PERMITTED = ERROR_354;
    /**
     * Second alias of ERROR_354. Like NOT_PERMITTED, it is declared after ERROR_354, so the object
     * already exists when this field is set.
     */
    public static final CodeMsgPair NO_MARKET_DATA_PERMISSION = ERROR_354;
    public static final CodeMsgPair ERROR_355 = newErrorWithText(355, "Ord_Size_Incorrect");//Ord_Size_Incorrect;
    public static final CodeMsgPair ERROR_356 = newErrorWithText(356, "Smart_combo_OCA_not_supported");//Smart_combo_OCA_not_supported;
    /**
     * Passes "E_357" explicitly, which is the same key newError(357) would generate.
     */
    public static final CodeMsgPair ERROR_357 = newErrorWithText(357, "E_357");//E_357;
    public static final CodeMsgPair ERROR_358 = newErrorWithText(358, "Smart_combo_child_not_supported");//Smart_combo_child_not_supported;
    public static final CodeMsgPair ERROR_359 = newErrorWithText(359, "Combo_OCA_Incompatiable");//Combo_OCA_Incompatiable;
    public static final CodeMsgPair ERROR_360 = newErrorWithText(360, "NoIMCWhatIfCheckSupport");//NoIMCWhatIfCheckSupport;
    public static final CodeMsgPair ERROR_361 = newErrorWithText(361, "Invalid_Trigger_Price");//Invalid_Trigger_Price;
    public static final CodeMsgPair ERROR_362 = newErrorWithText(362, "Invalid_Adjusted_Stop_Price");//Invalid_Adjusted_Stop_Price;
    public static final CodeMsgPair ERROR_363 = newErrorWithText(363, "Invalid_Adjusted_Stop_Limit_Price");//Invalid_Adjusted_Stop_Limit_Price;
    public static final CodeMsgPair ERROR_364 = newErrorWithText(364, "Invalid_Adjusted_Trailing_Amount");//Invalid_Adjusted_Trailing_Amount;
    /**
     * Generated keys resume for 365 to 381. ScanCancelRequest sends ERROR_365, with the request id
     * added through withLong, when no scanner session matches.
     */
    public static final CodeMsgPair ERROR_365 = newError(365);
    public static final CodeMsgPair ERROR_366 = newError(366);
    public static final CodeMsgPair ERROR_367 = newError(367);
    public static final CodeMsgPair ERROR_368 = newError(368);
    public static final CodeMsgPair ERROR_371 = newError(371);
    public static final CodeMsgPair ERROR_372 = newError(372);
    public static final CodeMsgPair ERROR_373 = newError(373);
    public static final CodeMsgPair ERROR_374 = newError(374);
    public static final CodeMsgPair ERROR_375 = newError(375);
    public static final CodeMsgPair ERROR_376 = newError(376);
    public static final CodeMsgPair ERROR_377 = newError(377);
    public static final CodeMsgPair ERROR_378 = newError(378);
    public static final CodeMsgPair ERROR_379 = newError(379);
    public static final CodeMsgPair ERROR_380 = newError(380);
    public static final CodeMsgPair ERROR_381 = newError(381);
    /**
     * ERROR_382 and ERROR_383 take explicit empty text instead of the generated "E_382" and
     * "E_383" keys used around them.
     */
    public static final CodeMsgPair ERROR_382 = newErrorWithText(382, "");
    public static final CodeMsgPair ERROR_383 = newErrorWithText(383, "");
    public static final CodeMsgPair ERROR_384 = newError(384);
    public static final CodeMsgPair ERROR_385 = newError(385);
    public static final CodeMsgPair ERROR_386 = newError(386);
    public static final CodeMsgPair ERROR_387 = newError(387);
    public static final CodeMsgPair ERROR_388 = newError(388);
    public static final CodeMsgPair ERROR_389 = newErrorWithText(389, "SuppliedRoutedOrderIDNotUnique");//SuppliedRoutedOrderIDNotUnique;
    public static final CodeMsgPair ERROR_390 = newErrorWithText(390, "InvalidRoutedOrderID");//InvalidRoutedOrderID;
    /**
     * Code 391 is paired with the tag named for 336, the same tag ERROR_336 uses. The two
     * constants are built from identical input apart from the code.
     */
    public static final CodeMsgPair ERROR_391 = newErrorWithTag(391, DefaultLocationTag.API_ERROR_336);
    public static final CodeMsgPair ERROR_392 = newErrorWithText(392, "ExpiredContractOrder");//ExpiredContractOrder;
    public static final CodeMsgPair ERROR_393 = newErrorWithText(393, "ShortSlotNoDeltaHedge");//ShortSlotNoDeltaHedge;
    public static final CodeMsgPair ERROR_394 = newErrorWithText(394, "InvalidProcessTime");//InvalidProcessTime;
    public static final CodeMsgPair ERROR_395 = newErrorWithText(395, "DROCAError");//DROCAError;
    public static final CodeMsgPair ERROR_396 = newErrorWithText(396, "DROrderTypeError");//DROrderTypeError;
    public static final CodeMsgPair ERROR_397 = newErrorWithText(397, "RegionOrderTypeError");//RegionOrderTypeError;
    /**
     * Every tag-based constant from here on uses the tag whose name carries its own code; for
     * example, 398 uses API_ERROR_398.
     */
    public static final CodeMsgPair ERROR_398 = newErrorWithTag(398, DefaultLocationTag.API_ERROR_398);
    public static final CodeMsgPair ERROR_399 = newErrorWithText(399, "Order_Message");//Order_Message;
    public static final CodeMsgPair ERROR_400 = newErrorWithText(400, "Algo_Order_Error");//Algo_Order_Error;
    /**
     * ERROR_401, like ERROR_451 further down, is given empty text instead of the generated key
     * "E_401".
     */
    public static final CodeMsgPair ERROR_401 = newErrorWithText(401, "");
    public static final CodeMsgPair ERROR_402 = newErrorWithText(402, "Conditions_not_allowed");//Conditions_not_allowed;
    public static final CodeMsgPair ERROR_403 = newErrorWithText(403, "Invalid_Stop_Price");//Invalid_Stop_Price;
    /**
     * Among the explicit-text constants, 404 falls back to the generated key "E_404".
     */
    public static final CodeMsgPair ERROR_404 = newError(404);
    public static final CodeMsgPair ERROR_405 = newErrorWithText(405, "Child_size_should_match_parent");//Child_size_should_match_parent;
    public static final CodeMsgPair ERROR_406 = newErrorWithTag(406, DefaultLocationTag.API_ERROR_406);
    public static final CodeMsgPair ERROR_407 = newErrorWithText(407, "Symbol_should_contain_unicode_only");//Symbol_should_contain_unicode_only;
    public static final CodeMsgPair ERROR_408 = newErrorWithText(408, "Invalid_scale_increment");//Invalid_scale_increment;
    public static final CodeMsgPair ERROR_409 = newErrorWithText(409, "Invalid_scale_component");//Invalid_scale_component;
    public static final CodeMsgPair ERROR_410 = newErrorWithText(410, "Invalid_scale_subsequent_component_size");//Invalid_scale_subsequent_component_size;
    public static final CodeMsgPair ERROR_411 = newErrorWithText(411, "Invalid_Outside_RTH");//Invalid_Outside_RTH;
    public static final CodeMsgPair ERROR_412 = newErrorWithTag(412, DefaultLocationTag.API_ERROR_412);
    public static final CodeMsgPair ERROR_413 = newErrorWithText(413, "WhatIf_should_have_transmit_flag");//WhatIf_should_have_transmit_flag;
    public static final CodeMsgPair ERROR_414 = newErrorWithText(414, "Snapshot_cannot_have_generic_ticks");//Snapshot_cannot_have_generic_ticks;
    public static final CodeMsgPair ERROR_415 = newErrorWithText(415, "rfqAlreadySentForTheConid");//rfqAlreadySentForTheConid;
    public static final CodeMsgPair ERROR_416 = newErrorWithText(416, "RFQ_Not_Applicable");//RFQ_Not_Applicable;
    public static final CodeMsgPair ERROR_417 = newErrorWithTag(417, DefaultLocationTag.API_ERROR_417);
    public static final CodeMsgPair ERROR_418 = newErrorWithText(418, "Invalid_scale_profit_offset");//Invalid_scale_profit_offset;
    public static final CodeMsgPair ERROR_419 = newErrorWithText(419, "Missing_scale_init_component_size");//Missing_scale_init_component_size;
    public static final CodeMsgPair ERROR_420 = newErrorWithText(420, "Invalid_Real_time_Query");//Invalid_Real_time_Query;
    public static final CodeMsgPair ERROR_421 = newErrorWithText(421, "Invalid_Route");//Invalid_Route;
    public static final CodeMsgPair ERROR_422 = newErrorWithText(422, "Invalid_OMS_component_attributes");//Invalid_OMS_component_attributes;
    public static final CodeMsgPair ERROR_423 = newErrorWithText(423, "Cross_RFQ_Quote_Expired");//Cross_RFQ_Quote_Expired;
    public static final CodeMsgPair ERROR_424 = newErrorWithText(424, "Invalid_FA_Allocation");//Invalid_FA_Allocation;
    public static final CodeMsgPair ERROR_425 = newErrorWithText(425, "FA_PerAccount_Allocation_Required");//FA_PerAccount_Allocation_Required;
    public static final CodeMsgPair ERROR_426 = newErrorWithText(426, "None_Of_Accounts_Have_Shares");//None_Of_Accounts_Have_Shares;
    public static final CodeMsgPair ERROR_427 = newErrorWithText(427, "Fund_Order_No_Monetary_Value");//Fund_Order_No_Monetary_Value;
    public static final CodeMsgPair ERROR_428 = newErrorWithText(428, "Fund_Sell_No_Monetary_Value_Shares");//Fund_Sell_No_Monetary_Value_Shares;
    public static final CodeMsgPair ERROR_429 = newErrorWithText(429, "Delta_Neutral_Combo_Only");//Delta_Neutral_Combo_Only;
    public static final CodeMsgPair ERROR_430 = newErrorWithText(430, "Fundamentals_Data_Error");//Fundamentals_Data_Error;
    public static final CodeMsgPair ERROR_431 = newErrorWithText(431, "Real_Time_What_To_Show");//Real_Time_What_To_Show;
    public static final CodeMsgPair ERROR_432 = newErrorWithText(432, "OMS_Order_invalid_commission");//OMS_Order_invalid_commission;
    public static final CodeMsgPair ERROR_433 = newErrorWithText(433, "Invalid_scale_multi_acct_reset_order");//Invalid_scale_multi_acct_reset_order;
    /**
     * Codes 434 to 436 use generated keys, "E_434" through "E_436", between explicit-text
     * neighbours.
     */
    public static final CodeMsgPair ERROR_434 = newError(434);
    public static final CodeMsgPair ERROR_435 = newError(435);
    public static final CodeMsgPair ERROR_436 = newError(436);
    public static final CodeMsgPair ERROR_437 = newErrorWithText(437, "Invalid_PreOpen_OutsideRth_pair");//Invalid_PreOpen_OutsideRth_pair;
    public static final CodeMsgPair ERROR_438 = newErrorWithText(438, "Application_locked");//Application_locked;
    public static final CodeMsgPair ERROR_439 = newErrorWithText(439, "No_algo_definition");//No_algo_definition;
    public static final CodeMsgPair ERROR_440 = newErrorWithText(440, "Fail_modify_algo_strategy");//Fail_modify_algo_strategy;
    public static final CodeMsgPair ERROR_441 = newErrorWithText(441, "Algo_validation_failed");//Algo_validation_failed;
    public static final CodeMsgPair ERROR_442 = newErrorWithText(442, "No_algo_allowed");//No_algo_allowed;
    public static final CodeMsgPair ERROR_443 = newErrorWithText(443, "No_algo_attrib_definition");//No_algo_attrib_definition;
    public static final CodeMsgPair ERROR_444 = newErrorWithText(444, "ComboVOL_not_acked_yet");//ComboVOL_not_acked_yet;
    public static final CodeMsgPair ERROR_445 = newErrorWithText(445, "Stale_ec_for_order");//Stale_ec_for_order;
    public static final CodeMsgPair ERROR_446 = newErrorWithText(446, "Missing_scale_profit_offset");//Missing_scale_profit_offset;
    public static final CodeMsgPair ERROR_447 = newErrorWithText(447, "Missing_scale_price_adjustment");//Missing_scale_price_adjustment;
    public static final CodeMsgPair ERROR_448 = newErrorWithText(448, "Invalid_scale_price_adj_interval");//Invalid_scale_price_adj_interval;
    public static final CodeMsgPair ERROR_449 = newErrorWithText(449, "Unexpected_scale_price_adjustment");//Unexpected_scale_price_adjustment;
    public static final CodeMsgPair ERROR_450 = newErrorWithText(450, "Dividend_schedule_query_failed");//Dividend_schedule_query_failed;
    public static final CodeMsgPair ERROR_451 = newErrorWithText(451, "");
    public static final CodeMsgPair ERROR_452 = newErrorWithText(452, "Missing_order_exchange");//Missing_order_exchange;
    public static final CodeMsgPair ERROR_453 = newErrorWithText(453, "No_Data_To_Check_Underlying");//No_Data_To_Check_Underlying;
    public static final CodeMsgPair ERROR_454 = newErrorWithText(454, "Underlying_Price_OutOf_Range");//Underlying_Price_OutOf_Range;
    public static final CodeMsgPair ERROR_455 = newErrorWithText(455, "Invalid_Price_VOL_Order");//Invalid_Price_VOL_Order;
    public static final CodeMsgPair ERROR_456 = newErrorWithText(456, "Max_Real_Time_Requests");//Max_Real_Time_Requests;
    public static final CodeMsgPair ERROR_457 = newErrorWithText(457, "Single_FA_account_required");//Single_FA_account_required;
    public static final CodeMsgPair ERROR_458 = newErrorWithText(458, "Auto_routed_order_submit_error");//Auto_routed_order_submit_error;
    public static final CodeMsgPair ERROR_459 = newErrorWithTag(459, DefaultLocationTag.API_ERROR_459);
    public static final CodeMsgPair ERROR_460 = newErrorWithTag(460, DefaultLocationTag.API_ERROR_460);
    public static final CodeMsgPair ERROR_461 = newErrorWithText(461, "Order_size_be_multiples");//Order_size_be_multiples;
    public static final CodeMsgPair ERROR_462 = newErrorWithText(462, "TIF_cannot_be_modified");//TIF_cannot_be_modified;
    public static final CodeMsgPair ERROR_463 = newErrorWithTag(463, DefaultLocationTag.API_ERROR_463);
    public static final CodeMsgPair ERROR_464 = newErrorWithTag(464, DefaultLocationTag.API_ERROR_464);
    public static final CodeMsgPair ERROR_465 = newErrorWithText(465, "Order_not_confirmed");//Order_not_confirmed;
    public static final CodeMsgPair ERROR_466 = newErrorWithText(466, "PctChange_allocation_not_allowed");//PctChange_allocation_not_allowed;
    public static final CodeMsgPair ERROR_467 = newErrorWithTag(467, DefaultLocationTag.API_ERROR_467);
    public static final CodeMsgPair ERROR_468 = newErrorWithTag(468, DefaultLocationTag.API_ERROR_468);
    public static final CodeMsgPair ERROR_469 = newErrorWithText(469, "invalid_leg_definiton");//invalid_leg_definiton;
    public static final CodeMsgPair ERROR_470 = newErrorWithText(470, "No_active_size");//No_active_size;
    public static final CodeMsgPair ERROR_471 = newErrorWithText(471, "AccDist_wrong_user");//AccDist_wrong_user;
    public static final CodeMsgPair ERROR_472 = newErrorWithTag(472, DefaultLocationTag.API_ERROR_472);
    public static final CodeMsgPair ERROR_473 = newErrorWithTag(473, DefaultLocationTag.API_ERROR_473);
    public static final CodeMsgPair ERROR_474 = newErrorWithText(474, "NonVol_hedging_not_supported");//NonVol_hedging_not_supported;
    public static final CodeMsgPair ERROR_475 = newErrorWithText(475, "Bond_disclaimer_not_confirmed");//Bond_disclaimer_not_confirmed;
    public static final CodeMsgPair ERROR_476 = newErrorWithText(476, "Inter_Mkt_Ratio_Err");//Inter_Mkt_Ratio_Err;
    public static final CodeMsgPair ERROR_477 = newErrorWithText(477, "Pseudo_fx_destination_is_not_allowed");//Pseudo_fx_destination_is_not_allowed;
    public static final CodeMsgPair ERROR_478 = newErrorWithText(478, "parameters_in_requested_conflicts_contract_parameters");//parameters_in_requested_conflicts_contract_parameters;
    public static final CodeMsgPair ERROR_479 = newErrorWithText(479, "Invalid_scale_price_adjustment_buy_order");//Invalid_scale_price_adjustment_buy_order;
    public static final CodeMsgPair ERROR_480 = newErrorWithText(480, "Invalid_scale_price_adjustment_sell_order");//Invalid_scale_price_adjustment_sell_order;
    /**
     * Code 481 uses the generated key "E_481".
     */
    public static final CodeMsgPair ERROR_481 = newError(481);
    public static final CodeMsgPair ERROR_482 = newErrorWithText(482, "Hedging_order_account_mismatch");//Hedging_order_account_mismatch;
    public static final CodeMsgPair ERROR_483 = newErrorWithText(483, "One_to_one_combo_not_supported");//One_to_one_combo_not_supported;
    public static final CodeMsgPair ERROR_484 = newErrorWithText(484, "Nested_orders_only_reject");//Nested_orders_only_reject;
    public static final CodeMsgPair ERROR_485 = newErrorWithText(485, "Allocation_scale_order_not_supported");//Allocation_scale_order_not_supported;
    public static final CodeMsgPair ERROR_486 = newErrorWithText(486, "Non_guaranteed_combo_scale_orders_must_be_MIT");//Non_guaranteed_combo_scale_orders_must_be_MIT;
    public static final CodeMsgPair ERROR_487 = newErrorWithText(487, "Moody_data_is_required");//Moody_data_is_required;
    public static final CodeMsgPair ERROR_488 = newErrorWithText(488, "IMC_Guaranteed_US_Security_Warning");//IMC_Guaranteed_US_Security_Warning;
    public static final CodeMsgPair ERROR_489 = newErrorWithText(489, "No_Model_Allocation_Allowed");//No_Model_Allocation_Allowed;
    public static final CodeMsgPair ERROR_490 = newErrorWithTag(490, DefaultLocationTag.API_ERROR_490);
    public static final CodeMsgPair ERROR_491 = newErrorWithText(491, "Cross_Username_Needed");//Cross_Username_Needed;
    public static final CodeMsgPair ERROR_492 = newErrorWithTag(492, DefaultLocationTag.API_ERROR_492);
    public static final CodeMsgPair ERROR_493 = newErrorWithText(493, "Add_Liquidity_not_supported_for_limit");//Add_Liquidity_not_supported_for_limit;
    public static final CodeMsgPair ERROR_494 = newErrorWithText(494, "NotShortSaleExempt");//NotShortSaleExempt;
    public static final CodeMsgPair ERROR_495 = newErrorWithText(495, "BadExemptReason");//BadExemptReason;
    public static final CodeMsgPair ERROR_496 = newErrorWithText(496, "Post_only_not_supported_for_order_type");//Post_only_not_supported_for_order_type;
    public static final CodeMsgPair ERROR_497 = newErrorWithText(497, "Post_Only_and_Sweep_to_Fill_mutually_exclusive");//Post_Only_and_Sweep_to_Fill_mutually_exclusive;
    public static final CodeMsgPair ERROR_498 = newErrorWithText(498, "SSXNotSupported");//SSXNotSupported;
    public static final CodeMsgPair ERROR_499 = newErrorWithText(499, "PctChange_not_allow_size_modify");//PctChange_not_allow_size_modify;
    public static final CodeMsgPair ERROR_500 = newErrorWithText(500, "Cross_currency_combo_error");//Cross_currency_combo_error;
    public static final CodeMsgPair ERROR_501 = newErrorWithText(501, "Cross_currency_vol_error");//Cross_currency_vol_error;
    public static final CodeMsgPair ERROR_502 = newErrorWithText(502, "Invalid_non_Guaranteed_legs");//Invalid_non_Guaranteed_legs;
    public static final CodeMsgPair ERROR_503 = newErrorWithText(503, "IBSX_not_allowed");//IBSX_not_allowed;
    public static final CodeMsgPair ERROR_505 = newErrorWithText(505, "Read_only_models");//Read_only_models;
    public static final CodeMsgPair ERROR_506 = newErrorWithText(506, "Missing_parent_order");//Missing_parent_order;
    public static final CodeMsgPair ERROR_507 = newErrorWithText(507, "Invalid_hedge_type");//Invalid_hedge_type;
    public static final CodeMsgPair ERROR_508 = newErrorWithText(508, "Invalid_beta_value");//Invalid_beta_value;
    public static final CodeMsgPair ERROR_509 = newErrorWithText(509, "Invalid_hedge_ratio");//Invalid_hedge_ratio;
    public static final CodeMsgPair ERROR_510 = newErrorWithText(510, "Invalid_delta_hedge_order");//Invalid_delta_hedge_order;
    /**
     * Tag-based, paired with API_ERROR_511. Codes 515 to 519 below are built the same way, each
     * with its own tag.
     */
    public static final CodeMsgPair ERROR_511 = newErrorWithTag(511, DefaultLocationTag.API_ERROR_511);
    public static final CodeMsgPair ERROR_512 = newErrorWithText(512, "Invalid_percentage");//Invalid_percentage;
    public static final CodeMsgPair ERROR_513 = newErrorWithText(513, "Smart_routing_api_error");//Smart_routing_api_error;
    public static final CodeMsgPair ERROR_514 = newErrorWithText(514, "PctChange_limits");//PctChange_limits;
    public static final CodeMsgPair ERROR_515 = newErrorWithTag(515, DefaultLocationTag.API_ERROR_515);
    public static final CodeMsgPair ERROR_516 = newErrorWithTag(516, DefaultLocationTag.API_ERROR_516);
    public static final CodeMsgPair ERROR_517 = newErrorWithTag(517, DefaultLocationTag.API_ERROR_517);
    public static final CodeMsgPair ERROR_518 = newErrorWithTag(518, DefaultLocationTag.API_ERROR_518);
    public static final CodeMsgPair ERROR_519 = newErrorWithTag(519, DefaultLocationTag.API_ERROR_519);
    /**
     * ERROR_520 through ERROR_528 are combo and order attribute errors. Five of them, 521, 522,
     * 523, 525 and 526, get extra names at the end of the class.
     */
    public static final CodeMsgPair ERROR_520 = newErrorWithText(520, "Display_size_should_be_smaller_than_ordersize");//Display_size_should_be_smaller_than_ordersize;
    public static final CodeMsgPair ERROR_521 = newErrorWithText(521, "Invalid_leg2_to_mkt_offset_api");//Invalid_leg2_to_mkt_offset_api;
    public static final CodeMsgPair ERROR_522 = newErrorWithText(522, "Invalid_leg_prio_api");//Invalid_leg_prio_api;
    public static final CodeMsgPair ERROR_523 = newErrorWithText(523, "Invalid_combo_display_size_api");//Invalid_combo_display_size_api;
    public static final CodeMsgPair ERROR_524 = newErrorWithText(524, "Invalid_dont_start_next_legin_api");//Invalid_dont_start_next_legin_api;
    public static final CodeMsgPair ERROR_525 = newErrorWithText(525, "Invalid_leg2_to_mkt_time1_api");//Invalid_leg2_to_mkt_time1_api;
    public static final CodeMsgPair ERROR_526 = newErrorWithText(526, "Invalid_leg2_to_mkt_time2_api");//Invalid_leg2_to_mkt_time2_api;
    public static final CodeMsgPair ERROR_527 = newErrorWithText(527, "Invalid_combo_routing_tag_api");//Invalid_combo_routing_tag_api;
    /**
     * This is the highest code defined in the table.
     */
    public static final CodeMsgPair ERROR_528 = newErrorWithText(528, "Must_enter_trailing_amount");

    /** the one definition found for the contract is not one that can be used */
    public static CodeMsgPair invalidContract(String description) {
        // The result comes from ERROR_200.withText applied to the caller's description, so each
        // call can report its own text under code 200.
        return ERROR_200.withText(description);
    }

    // The combo attributes' names for the codes above.
    public static final CodeMsgPair INVALID_LEG2_TO_MKT_OFFSET = ERROR_521;
    public static final CodeMsgPair INVALID_LEGIN_PRIO = ERROR_522;
    public static final CodeMsgPair INVALID_MAX_SEGMENT_SIZE = ERROR_523;
    public static final CodeMsgPair INVALID_LEG2_TO_MKT_TIME1 = ERROR_525;
    public static final CodeMsgPair INVALID_LEG2_TO_MKT_TIME2 = ERROR_526;
}
