/*
 * Holds the values of one record as a mutable bean with no logic of its own. One of five
 * constructors fills a shared head of four values plus one group of fields, and the getters and
 * setters later read or replace any field. The constructors take 13, 6, 11, 9 and 8 arguments, so
 * each call resolves by argument count alone. Fields a constructor does not touch keep their Java
 * defaults or the initial values given below. No method checks or converts what it stores.
 */
package com.lanraren.apps.data.model.saver;

public class PostCalculateSaver {

  /**
   * Every constructor sets list_id, start_balance, end_date and auto_deduce, the shared head of
   * each argument list.
   */
  private String list_id;
  /**
   * Set only by the nine-argument constructor or setAsset_id; objects built any other way carry
   * null here.
   */
  private String asset_id;
  /**
   * Boxed, but every constructor takes a primitive double and autoboxes it, so it is non-null
   * right after construction.
   */
  private Double start_balance;
  private String end_date;
  private String auto_deduce;
  /**
   * These seven long amounts are filled only by the thirteen-argument constructor; the other four
   * constructors leave all of them at 0.
   */
  private long building_rental_prices;
  private long price_of_catering_services;
  private long price_of_wo_services;
  private long mua_services_prices;
  private long price_of_gallery_service;
  private long price_of_photographer_services;
  private long souvenir_price;
  /**
   * No constructor sets any of the seven values from here through selling_rate_pure, so they read
   * 0.0 until a setter replaces them.
   */
  private Double gold_target = 0.0;
  private Double money_target = 0.0;
  private Double actual_gold_target = 0.0;
  private Double buying_rate = 0.0;
  private Double selling_rate = 0.0;
  private Double buying_rate_pure = 0.0;
  private Double selling_rate_pure = 0.0;
  /**
   * Unlike the Double fields around them, money_deduce and gold_deduce have no initial value, so
   * their getters return null until set, and unboxing that result throws NullPointerException.
   */
  private Double money_deduce;
  private Double gold_deduce;
  /**
   * Starts at 0.0. The thirteen-, nine- and eight-argument constructors overwrite it with their
   * primitive argument, while the six- and eleven-argument ones keep 0.0.
   */
  private Double inflation_per_year = 0.0;

  /**
   * Set only by the thirteen-argument constructor; null otherwise.
   */
  private String patner_name;

  /**
   * Set by the nine- and eight-argument constructors; null for the other three.
   */
  private String saver_name;
  /**
   * funds_needed and gold_needed start at zero, but the nine-argument constructor takes them
   * boxed, so a null argument replaces the zero with null.
   */
  private Long funds_needed = 0L;
  private Double gold_needed = 0.0;
  /**
   * gold_amount and money_amount start at zero and are overwritten only by the eight-argument
   * constructor, which likewise takes them boxed and can store null.
   */
  private Double gold_amount = 0.0;
  private Long money_amount = 0L;

  /**
   * monthly_expense and status come only from the six-argument constructor; elsewhere they stay 0
   * and null.
   */
  private long monthly_expense;
  private String status;

  /** Child education**/
  private String child_name;
  /**
   * The fields through long_education are set only by the eleven-argument constructor. That
   * constructor leaves inflation_per_year at 0.0, since education_inflation_per_year is a separate
   * primitive double.
   */
  private String school_name;
  private long base_money_per_year;
  private long spp_money_per_year;
  private long training_fee_per_year;
  private double education_inflation_per_year;
  private int long_education;

  /**
   * Fills the shared head, patner_name, the seven long amounts and inflation_per_year. The seven
   * longs sit side by side in the argument list, so swapping two still compiles and silently
   * stores them in the wrong fields.
   */
  public PostCalculateSaver(String list_id, double start_balance, String end_date,
      String auto_deduce, String patner_name, long building_rental_prices,
      long price_of_catering_services, long price_of_wo_services, long mua_services_prices,
      long price_of_gallery_service, long price_of_photographer_services, long souvenir_price,
      double inflation_per_year) {
    this.list_id = list_id;
    this.start_balance = start_balance;
    this.end_date = end_date;
    this.auto_deduce = auto_deduce;
    this.patner_name = patner_name;
    this.building_rental_prices = building_rental_prices;
    this.price_of_catering_services = price_of_catering_services;
    this.price_of_wo_services = price_of_wo_services;
    this.mua_services_prices = mua_services_prices;
    this.price_of_gallery_service = price_of_gallery_service;
    this.price_of_photographer_services = price_of_photographer_services;
    this.souvenir_price = souvenir_price;
    this.inflation_per_year = inflation_per_year;
  }

  /**
   * Fills the shared head plus monthly_expense and status only; every amount, target and education
   * field keeps its default.
   */
  public PostCalculateSaver(String list_id, double start_balance, String end_date,
      String auto_deduce, long monthly_expense, String status) {
    this.list_id = list_id;
    this.start_balance = start_balance;
    this.end_date = end_date;
    this.auto_deduce = auto_deduce;
    this.monthly_expense = monthly_expense;
    this.status = status;
  }

  /**
   * Fills the shared head plus the education group. The three long yearly amounts must be passed
   * in the order base, spp, then training fee, because a mix-up still compiles.
   */
  public PostCalculateSaver(String list_id, double start_balance, String end_date,
      String auto_deduce, String child_name, String school_name, long base_money_per_year,
      long spp_money_per_year, long training_fee_per_year, double education_inflation_per_year,
      int long_education) {
    this.list_id = list_id;
    this.start_balance = start_balance;
    this.end_date = end_date;
    this.auto_deduce = auto_deduce;
    this.child_name = child_name;
    this.school_name = school_name;
    this.base_money_per_year = base_money_per_year;
    this.spp_money_per_year = spp_money_per_year;
    this.training_fee_per_year = training_fee_per_year;
    this.education_inflation_per_year = education_inflation_per_year;
    this.long_education = long_education;
  }

  /**
   * The only constructor that sets asset_id, which comes last in its argument list rather than
   * next to list_id.
   */
  public PostCalculateSaver(String list_id, double start_balance, String end_date,
      String auto_deduce, String saver_name, Long funds_needed, Double gold_needed,
      double inflation_per_year, String asset_id) {
    this.list_id = list_id;
    this.asset_id = asset_id;
    this.start_balance = start_balance;
    this.end_date = end_date;
    this.auto_deduce = auto_deduce;
    this.saver_name = saver_name;
    this.funds_needed = funds_needed;
    this.gold_needed = gold_needed;
    this.inflation_per_year = inflation_per_year;
  }

  /**
   * Takes gold_amount before money_amount, the reverse of the Long-then-Double order used by the
   * nine-argument constructor; passing null for either stores null over the zero default.
   */
  public PostCalculateSaver(String list_id, double start_balance, String end_date,
      String auto_deduce, String saver_name, Double gold_amount, Long money_amount,
      double inflation_per_year) {
    this.list_id = list_id;
    this.start_balance = start_balance;
    this.end_date = end_date;
    this.auto_deduce = auto_deduce;
    this.saver_name = saver_name;
    this.gold_amount = gold_amount;
    this.money_amount = money_amount;
    this.inflation_per_year = inflation_per_year;
  }

  /**
   * All accessors are final, so a subclass cannot override them; each getter hands back the stored
   * value or reference directly.
   */
  public final Double getActual_gold_target() {
    return actual_gold_target;
  }

  public final void setActual_gold_target(Double actual_gold_target) {
    this.actual_gold_target = actual_gold_target;
  }

  public final String getAsset_id() {
    return asset_id;
  }

  public final void setAsset_id(String asset_id) {
    this.asset_id = asset_id;
  }

  public final String getAuto_deduce() {
    return auto_deduce;
  }

  public final void setAuto_deduce(String auto_deduce) {
    this.auto_deduce = auto_deduce;
  }

  public final long getBase_money_per_year() {
    return base_money_per_year;
  }

  public final void setBase_money_per_year(long base_money_per_year) {
    this.base_money_per_year = base_money_per_year;
  }

  public final long getBuilding_rental_prices() {
    return building_rental_prices;
  }

  public final void setBuilding_rental_prices(long building_rental_prices) {
    this.building_rental_prices = building_rental_prices;
  }

  public final Double getBuying_rate() {
    return buying_rate;
  }

  public final void setBuying_rate(Double buying_rate) {
    this.buying_rate = buying_rate;
  }

  public final Double getBuying_rate_pure() {
    return buying_rate_pure;
  }

  public final void setBuying_rate_pure(Double buying_rate_pure) {
    this.buying_rate_pure = buying_rate_pure;
  }

  public final String getChild_name() {
    return child_name;
  }

  public final void setChild_name(String child_name) {
    this.child_name = child_name;
  }

  public final double getEducation_inflation_per_year() {
    return education_inflation_per_year;
  }

  public final void setEducation_inflation_per_year(double education_inflation_per_year) {
    this.education_inflation_per_year = education_inflation_per_year;
  }

  public final String getEnd_date() {
    return end_date;
  }

  public final void setEnd_date(String end_date) {
    this.end_date = end_date;
  }

  /**
   * May return null if the nine-argument constructor or setFunds_needed received null, so callers
   * unboxing it to long need a null check.
   */
  public final Long getFunds_needed() {
    return funds_needed;
  }

  public final void setFunds_needed(Long funds_needed) {
    this.funds_needed = funds_needed;
  }

  public final Double getGold_amount() {
    return gold_amount;
  }

  public final void setGold_amount(Double gold_amount) {
    this.gold_amount = gold_amount;
  }

  /**
   * Returns null unless setGold_deduce was called, since no constructor touches this field.
   */
  public final Double getGold_deduce() {
    return gold_deduce;
  }

  public final void setGold_deduce(Double gold_deduce) {
    this.gold_deduce = gold_deduce;
  }

  public final Double getGold_needed() {
    return gold_needed;
  }

  public final void setGold_needed(Double gold_needed) {
    this.gold_needed = gold_needed;
  }

  public final Double getGold_target() {
    return gold_target;
  }

  public final void setGold_target(Double gold_target) {
    this.gold_target = gold_target;
  }

  public final Double getInflation_per_year() {
    return inflation_per_year;
  }

  /**
   * Accepts null even though every constructor supplies a primitive, so getInflation_per_year may
   * return null after this call.
   */
  public final void setInflation_per_year(Double inflation_per_year) {
    this.inflation_per_year = inflation_per_year;
  }

  public final String getList_id() {
    return list_id;
  }

  public final void setList_id(String list_id) {
    this.list_id = list_id;
  }

  /**
   * Primitive int, so it reads 0 for any object not built with the eleven-argument constructor or
   * given a value through setLong_education.
   */
  public final int getLong_education() {
    return long_education;
  }

  public final void setLong_education(int long_education) {
    this.long_education = long_education;
  }

  public final Long getMoney_amount() {
    return money_amount;
  }

  public final void setMoney_amount(Long money_amount) {
    this.money_amount = money_amount;
  }

  /**
   * Like getGold_deduce, returns null until setMoney_deduce stores a value.
   */
  public final Double getMoney_deduce() {
    return money_deduce;
  }

  public final void setMoney_deduce(Double money_deduce) {
    this.money_deduce = money_deduce;
  }

  public final Double getMoney_target() {
    return money_target;
  }

  public final void setMoney_target(Double money_target) {
    this.money_target = money_target;
  }

  public final long getMonthly_expense() {
    return monthly_expense;
  }

  public final void setMonthly_expense(long monthly_expense) {
    this.monthly_expense = monthly_expense;
  }

  public final long getMua_services_prices() {
    return mua_services_prices;
  }

  public final void setMua_services_prices(long mua_services_prices) {
    this.mua_services_prices = mua_services_prices;
  }

  public final String getPatner_name() {
    return patner_name;
  }

  public final void setPatner_name(String patner_name) {
    this.patner_name = patner_name;
  }

  public final long getPrice_of_catering_services() {
    return price_of_catering_services;
  }

  public final void setPrice_of_catering_services(long price_of_catering_services) {
    this.price_of_catering_services = price_of_catering_services;
  }

  public final long getPrice_of_gallery_service() {
    return price_of_gallery_service;
  }

  public final void setPrice_of_gallery_service(long price_of_gallery_service) {
    this.price_of_gallery_service = price_of_gallery_service;
  }

  public final long getPrice_of_photographer_services() {
    return price_of_photographer_services;
  }

  public final void setPrice_of_photographer_services(long price_of_photographer_services) {
    this.price_of_photographer_services = price_of_photographer_services;
  }

  public final long getPrice_of_wo_services() {
    return price_of_wo_services;
  }

  public final void setPrice_of_wo_services(long price_of_wo_services) {
    this.price_of_wo_services = price_of_wo_services;
  }

  public final String getSaver_name() {
    return saver_name;
  }

  public final void setSaver_name(String saver_name) {
    this.saver_name = saver_name;
  }

  public final String getSchool_name() {
    return school_name;
  }

  public final void setSchool_name(String school_name) {
    this.school_name = school_name;
  }

  public final Double getSelling_rate() {
    return selling_rate;
  }

  public final void setSelling_rate(Double selling_rate) {
    this.selling_rate = selling_rate;
  }

  public final Double getSelling_rate_pure() {
    return selling_rate_pure;
  }

  public final void setSelling_rate_pure(Double selling_rate_pure) {
    this.selling_rate_pure = selling_rate_pure;
  }

  public final long getSouvenir_price() {
    return souvenir_price;
  }

  public final void setSouvenir_price(long souvenir_price) {
    this.souvenir_price = souvenir_price;
  }

  public final long getSpp_money_per_year() {
    return spp_money_per_year;
  }

  public final void setSpp_money_per_year(long spp_money_per_year) {
    this.spp_money_per_year = spp_money_per_year;
  }

  public final Double getStart_balance() {
    return start_balance;
  }

  /**
   * Stores null if given null, undoing the non-null state every constructor establishes.
   */
  public final void setStart_balance(Double start_balance) {
    this.start_balance = start_balance;
  }

  public final String getStatus() {
    return status;
  }

  public final void setStatus(String status) {
    this.status = status;
  }

  /**
   * Primitive long, so there is no null state; unset means 0.
   */
  public final long getTraining_fee_per_year() {
    return training_fee_per_year;
  }

  public final void setTraining_fee_per_year(long training_fee_per_year) {
    this.training_fee_per_year = training_fee_per_year;
  }
}
