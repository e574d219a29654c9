/*
 * Empty repository bean; it declares no fields or methods.
 */
package com.galteto.configurations;

import org.springframework.stereotype.Repository;

@Repository
public class RedisRepository {

}
