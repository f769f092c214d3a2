package com.dalvebex.libs.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the local tables. Subclasses write insert, update, delete and deleteAll; the other
 * methods have defaults here: insertOrUpdate and the list methods are built on those four, the
 * queries a subclass does not write return null.
 */
public abstract class DefaultTable<T> implements ITable<T> {

	/**
	 * One background thread for all tables, so asynchronous calls run one after another.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	protected Context context;

	public DefaultTable(Context context) {
		this.context = context;
	}

	@Override
	public boolean insertOrUpdate(T model) {
		// update finds no row (and returns false) when the id is not stored yet.
		if (update(model)) {
			return true;
		}
		return insert(model);
	}

	@Override
	public void insertAll(List<T> modelList) {
		if (modelList == null) {
			return;
		}
		for (T model : modelList) {
			insertOrUpdate(model);
		}
	}

	@Override
	public boolean deleteAll(List<T> modelList) {
		int count = 0;
		if (modelList != null) {
			for (T model : modelList) {
				if (delete(model)) {
					count++;
				}
			}
		}
		return count > 0;
	}

	@Override
	public T queryById(String id) {
		return null;
	}

	@Override
	public T queryById(Integer id) {
		return null;
	}

	@Override
	public List<T> queryByAll() {
		return null;
	}

	@Override
	public List<T> query(Map<String, Object> eqKeypropertys) {
		return null;
	}

	@Override
	public void asyncInsert(final T model, final UIListener<Boolean> listener) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(listener, insert(model));
			}
		});
	}

	@Override
	public void asyncQueryByAll(final UIListener<List<T>> listener) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(listener, queryByAll());
			}
		});
	}

	private static <R> void post(final UIListener<R> listener, final R result) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(result);
			}
		});
	}
}
