package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Insert operations for AntigenMetadata rows.
 */
public interface AntigenMetadataDao {

    Object insert(AntigenMetadata metadata, Continuation<? super Unit> continuation);

    Object insertAll(AntigenMetadata[] metadata, Continuation<? super Unit> continuation);
}
