package com.dalvebex.libs.db;

import java.util.List;
import java.util.Map;

/**
 * A local table of models of type T. The boolean methods return true when at least one row was
 * written or removed.
 */
public interface ITable<T> {

	boolean insert(T model);

	boolean update(T model);

	/**
	 * Updates the row with the model's id, or inserts it when there is none.
	 */
	boolean insertOrUpdate(T model);

	void insertAll(List<T> modelList);

	boolean delete(T model);

	boolean deleteAll();

	boolean deleteAll(List<T> modelList);

	T queryById(String id);

	T queryById(Integer id);

	List<T> queryByAll();

	/**
	 * Rows whose columns equal the given values (column name to value), joined with AND.
	 */
	List<T> query(Map<String, Object> eqKeypropertys);

	/**
	 * insert in the background; the listener gets the result on the main thread.
	 */
	void asyncInsert(T model, UIListener<Boolean> listener);

	/**
	 * queryByAll in the background; the listener gets the rows on the main thread.
	 */
	void asyncQueryByAll(UIListener<List<T>> listener);
}
