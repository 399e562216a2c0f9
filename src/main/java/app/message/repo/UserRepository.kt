package app.message.repo

/**
 * 認証系データアクセスの抽象。
 *
 * 実装: [UserRepositoryImpl]
 */
interface UserRepository
