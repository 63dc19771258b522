package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a number of {@link Pools.Pool Pool} implementations that are useful for a wide range of
 * different object types.
 *
 */
public final class FactoryPools {
  /**
   * Implement this interface to allow resetting pooled objects before they are made available again
   * via a call to {@link Pools.Pool#acquire()}.
   *
   * @param <T> The type of object that will be reset.
   */
  public interface Resetter<T> {
    /**
     * Called from release before the object goes back into the wrapped pool, so the next acquire
     * gets a cleared instance.
     */
    void reset(T object);
  }

  /** Allow implementing classes to be Pooled along with some associated metadata. */
  public interface Poolable {
    /**
     * Must return non-null: the pool wrapper sets its in-pool flag on every acquire and release.
     */
    StateVerifier getPoolState();
  }

  /**
   * Provides implementation of a factory to create new instances of objects for use in the pool.
   *
   * @param <T> The type of object that will be produced.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Shared by every type, because reset ignores its argument.
   */
  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Creates and returns a new {@link Pools.Pool Pool} implementation that uses
   * the given wrapped {@code pool} to store instances.
   *
   * <p> This bounds the maximum size of the pool by the maximum size of the wrapped pool.
   *
   * <p> No synchronization is provided. Users must provide
   * any necessary synchronization around {@link Pools.Pool#acquire()} and
   * {@link Pools.Pool#release(Object)} if concurrent access to the pool is
   * possible.
   *
   * @param pool The wrapped pool to store actual instances.
   * @param factory The factory to use to create new instances when there are none available in the
   *                pool.
   * @param <T> The type of object that the pool will handle.
   */
  private static <T extends Poolable> Pools.Pool<T> createPool(
      Pools.Pool<T> pool, Factory<T> factory) {
    // Poolable objects only have their in-pool flag tracked, so no reset step is added.
    return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  private static <T> Pools.Pool<T> wrapPool(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new PoolWrapper<T>(pool, factory, resetter);
  }

  /**
   * Returns the internal {@link #NO_OP_RESETTER} instance as a Resetter of the requested type.
   */
  private static <T> Resetter<T> noOpResetter() {
    // Unchecked cast that always holds, because the shared resetter never touches the object.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Wraps a {@link Pools.SynchronizedPool} to create a bounded pool with the given size and
   * given {@link Factory}.
   *
   * @see #createPool(Pools.Pool, Factory)
   *
   * @param maxSize the maximum capacity of the pool.
   * @param factory the factory to use to create the bounded pool.
   */
  public static <T extends Poolable> Pools.Pool<T> createSizedPool(
      int maxSize, Factory<T> factory) {
    // maxSize bounds only how many idle objects are kept. Acquire still creates new ones when none
    // are stored.
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxSize);
    return createPool(pool, factory);
  }

  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // Keeps at most 20 idle lists.
    return createListPool(20);
  }

  public static <T> Pools.Pool<List<T>> createListPool(int maxSize) {
    Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(maxSize);
    Factory<List<T>> factory = new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<>();
      }
    };
    Resetter<List<T>> resetter = new Resetter<List<T>>() {
      @Override
      public void reset(List<T> object) {
        // Clearing keeps the list's capacity, so a reused list needs no regrowth for similar
        // sizes.
        object.clear();
      }
    };
    return wrapPool(pool, factory, resetter);
  }

  /** Implementation of {@link Pools.Pool Pool} interface that wraps other implementations. */
  private static final class PoolWrapper<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    PoolWrapper(Pools.Pool<T> pool, Factory<T> factory,
        Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null result means nothing is stored, and the factory makes a fresh object instead.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Non-Poolable objects, such as pooled lists, carry no state to update.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setRecycled(false);
      }

      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setRecycled(true);
      }
      resetter.reset(instance);

      // Passes the wrapped pool's result through unchanged.
      return pool.release(instance);
    }
  }


}
